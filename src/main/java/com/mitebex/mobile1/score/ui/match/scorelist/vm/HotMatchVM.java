/*
 * ViewModel for the hot-matches list. requestHotMatches builds one parameter map and starts
 * separate static-info and extends requests with it; those two only record when they last got
 * data. It then merges the schedule, period/stats and odds requests into one stream. The stream is
 * handled on the main thread by HotMatchConsumer and HotMatchErrorHandler, and is bound to this
 * VM's lifecycle. The static wrappers at the end let those handlers call private methods that
 * declare checked exceptions.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.api.HotScheduleManager;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.response.HotMatchResponse;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.mitebex.mobile1.score.utils.Constants;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class HotMatchVM extends BaseScoreVM {
    /**
     * postError writes errors here, tagged with the refresh type. HotMatchConsumer receives this
     * VM so it can reach it.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> hotMatches = new LiveDataWrap<>();

    public HotMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The same map object is handed to requestStaticInfo and requestExtends first, and they mutate
     * it. Afterwards the schedule request sends sportType as the integer -1, and userId may be
     * replaced by the numeric uid.
     */
    public void requestHotMatches(MatchLib matchLib, RefreshType type) {
        Map<String, Object> params = new HashMap<>();
        if (LoginManager.isLoggedIn()) {
            params.put("userId", BaseHttpApi.getUidStr());
        } else {
            params.put("userId", BaseHttpApi.getDeviceId());
        }
        params.put("date", TimeUtils.getCurrentDate());
        params.put("sportType", "-1");
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getTimeoutCount()));
        params.put("sortType", getSortType());

        // A tournament id of 0 means no single tournament. tournamentId becomes "" and leagueIds
        // becomes the hot tournament list. For id 42, tournamentId is "42" and leagueIds is the
        // one-element array ["42"].
        String tournamentId = matchLib.getTournamentId() == 0 ? "" : String.valueOf(matchLib.getTournamentId());
        params.put("tournamentId", tournamentId);
        if (!tournamentId.equals("")) {
            String[] arr={tournamentId};
            params.put("leagueIds", arr);
        }
        params.put("isFormated", 1);
        params.put("status", "");
        params.put("isComplete", 1);
        if (matchLib.getTournamentId() == 0) {
            params.put("leagueIds", HotScheduleManager.getHotTournamentIds());
        }

        requestStaticInfo(params, type, -1);
        requestExtends(params, type, -1);

        // The body is read as a String and parsed on the io scheduler by HotMatchResponseFunction,
        // so its blocking database waits run off the main thread.
        Observable<HotMatchResponse> todayScheduleObservable = matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.queryAllByStatusUrl +
                "?time=" + (System.currentTimeMillis() - 1000)))
                .addAll(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new HotMatchResponseFunction());
        Logan.log("hot--> reqeust start");

        // A failure in period/stats or odds is replaced by an empty response, so it does not end
        // the merged stream; a schedule failure still reaches the error handler.
        Observable<MatchListPeriodAndStatsResponse> periodObservable = this.requestPeriodAndStats(params).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyResponse()));
        Observable<MatchListOdsResponse> odsObservable = this.requestOdds(params).onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.createEmptyResponse()));
        // merge emits items in arrival order as plain Objects, so the consumer has to tell the
        // three response types apart by their class.
        Observable<Object> mergeObservable = Observable.merge(todayScheduleObservable, periodObservable, odsObservable);
        Disposable disposable = ((ObservableLife<Object>) mergeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))).subscribe(new HotMatchConsumer(params.toString(), this,type) , new HotMatchErrorHandler(this, type));
        onScopeStart(disposable);
    }

    /**
     * Returns 1 when logos are shown and 2 otherwise.
     */
    public int getSortType() {
        return Constants.ScoreSetConstant.Companion.getShowLogo() ? 1 : 2;
    }


    /**
     * A null map is replaced by a new one. userId is only set for a positive uid, and the cast
     * assumes getUid returns a Long.
     */
    public void requestExtends(Map<String, Object> params, RefreshType type, int sportType) {
        if (null == params) {
            params = new HashMap<>();
        }
        Object userId = BaseHttpApi.getUid();
        if (null != userId && ((long) userId) > 0) {
            params.put("userId", userId);
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);
        // On timer refreshes the request is skipped if the last successful fetch for this
        // sportType was under three minutes (180000 ms) ago. A saved time of 0 always fetches. A
        // fetch at t skips the timer refresh at t+120000 but runs at t+200000.
        if (type == RefreshType.TIMER_LOADING) {
            long queryTime = MatchExtendsRepository.getLastRequestTime(sportType);
            if (System.currentTimeMillis() - queryTime < 3 * 60 * 1000 && queryTime > 0) {
                return;
            }
        }
        final int stype = sportType;
        // The response is only used to record the fetch time; failures go to ExtendsErrorHandler.
        Disposable disposable = requestExtends(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MatchListExtendsResponse>() {
                    @Override
                    public void accept(MatchListExtendsResponse response) throws Exception {
                        cacheExtendsTime(stype, response);
                    }
                }, new ExtendsErrorHandler());
        onScopeStart(disposable);
    }


    /**
     * The time is saved only when the response has at least one item, so an empty answer never
     * starts the three-minute skip.
     */
    private static void cacheExtendsTime(int sportType, MatchListExtendsResponse response) throws Exception {
        if (response != null && response.dataList != null && response.dataList.size() > 0) {
            MatchExtendsRepository.saveLastRequestTime(sportType, System.currentTimeMillis());
        }
    }

    private static void swallowExtendsError(ErrorInfo util) throws Exception {
    }


    /**
     * Works like requestExtends, except that the skip uses StaticInfoRepository's saved time and
     * failures go to HotMatchStaticErrorHandler.
     */
    public void requestStaticInfo(Map<String, Object> params, RefreshType type, int sportType) {
        if (null == params) {
            params = new HashMap<>();
        }
        Object userId = BaseHttpApi.getUid();
        if (null != userId && ((long) userId) > 0) {
            params.put("userId", userId);
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);
        if (type == RefreshType.TIMER_LOADING) {
            long queryTime = StaticInfoRepository.getLastRequestTime(sportType);
            if (System.currentTimeMillis() - queryTime < 3 * 60 * 1000 && queryTime > 0) {
                return;
            }
        }
        final int stype = sportType;
        Disposable disposable = requestStaticInfo(params).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<MatchListStaticInfoResponse>() {
                    @Override
                    public void accept(MatchListStaticInfoResponse response) throws Exception {
                        cacheStaticInfoTime(stype, response);
                    }
                }, new HotMatchStaticErrorHandler());
        onScopeStart(disposable);
    }

    /**
     * Same rule as for extends: only a non-empty response updates the saved time.
     */
    private static void cacheStaticInfoTime(int sportType, MatchListStaticInfoResponse response) throws Exception {
        if (response != null && response.dataList != null && response.dataList.size() > 0) {
            StaticInfoRepository.saveLastRequestTime(sportType, System.currentTimeMillis());
        }
    }

    private static void swallowStaticError(ErrorInfo util) throws Exception {

    }

    /**
     * Logs the end of the request and puts the error code and message into hotMatches, tagged with
     * the refresh type.
     */
    private void postError(RefreshType type, ErrorInfo util) throws Exception {
        Logan.log("hot--> reqeust end");
        hotMatches.setErrorWithTag(util.getErrorCode(), util.getErrorMsg(), type);
    }

    /**
     * A static entry point for the error handler; anything postError throws is rethrown unchanged
     * through sneakyThrow.
     */
    public static void notifyError(HotMatchVM vm, RefreshType type, ErrorInfo info) {
        try {
            vm.postError(type, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Public wrappers around the empty swallow methods: with them, a static-info or extends
     * failure is dropped without further action.
     */
    public static void ignoreStaticInfoError(ErrorInfo info) {
        try {
            swallowStaticError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void ignoreExtendsError(ErrorInfo info) {
        try {
            swallowExtendsError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given throwable unchanged without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
