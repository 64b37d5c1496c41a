/*
 * Loads and publishes score-list data for one sport and status tab. Cached or database-backed
 * lists are read on a single background thread and pushed to matchListLiveData on the main thread.
 * requestMatchList adds the user id and isFormated flag, fires the schedule, period-and-stats and
 * odds requests together, and separately triggers static-info and extends requests, which timer
 * refreshes throttle to once per three minutes. Results and errors land in live-data wrappers
 * tagged with the RefreshType that started the request. Error callbacks are small OnError classes
 * that call the static forward methods here, which rethrow any checked exception from the private
 * handlers unchanged.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bfw.lib.preloader.entity.PreloaderResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

public class ScoreListVM extends BaseScoreVM {

    /**
     * Holds the schedule result or its error, tagged with a RefreshType. It is passed to
     * MatchConsumer and written by applyPreloadResult and handleScheduleError.
     */
    public LiveDataWrap<MatchScheduleTodayResponse> matchScheduleLiveData = new LiveDataWrap<>();
    /**
     * Flattened list for the adapter; publishMatchList never sets null on it.
     */
    public LiveDataWrap<List<MultiItemEntity>> matchListLiveData = new LiveDataWrap<>();

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Emits one placeholder value, so the load runs once on Schedulers.single(), which puts
     * successive loads on one shared thread, then publishes on the main thread. RxLife ties the
     * subscription to this view model's scope.
     */
    @SuppressLint("CheckResult")
    public void loadMatchesInBackground(int sportType, int statusTabType) {
        Observable
                .just("")
                .subscribeOn(Schedulers.single())
                .map(ignored -> loadMatchList(statusTabType, sportType, ignored))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> publishMatchList(list));
    }

    /**
     * 子线程：只做数据加载（IO/数据计算），返回结果，主线程设置liveData
     */
    private List loadMatchList(int statusTabType, int sportType, String ignored) throws Exception {
        // Status tabs 1 and 2 come straight from the in-memory lists of the sport's
        // ScoreDataManager, and tab 3 reads the database. Any other value, such as 0, yields an
        // empty list.
        if (statusTabType == 1) {
            return ScoreDataManager.getInstance(sportType).getFirstStatusMatchList();
        } else if (statusTabType == 2) {
            return ScoreDataManager.getInstance(sportType).getSecondStatusMatchList();
        }

        // 只读本地 DB，最多等待 3 秒
        if (statusTabType == 3) {
            // Both the callback and the reader below lock this list, so the callback's additions
            // are visible here whichever thread runs it. The latch lets this worker block until
            // the callback or the timeout.
            List<MultiItemEntity> results = new ArrayList<>();
            CountDownLatch latch = new CountDownLatch(1);
            ScoreDataManager.getInstance(sportType).loadMatchListFromDb(new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> list) {
                    synchronized (results) {
                        if (list != null && !list.isEmpty()) {
                            results.addAll(list);
                        }
                    }
                    // Counted down on both success and error, so a failed read ends the wait at
                    // once instead of after three seconds.
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
            try {
                // The boolean result is ignored. After a timeout the copy holds either the whole
                // callback list or nothing, because addAll runs under the same lock; for example,
                // no callback within 3000 ms gives an empty list.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the Rx worker still sees it; the method then
                // returns whatever was collected.
                Thread.currentThread().interrupt();
            }
            synchronized (results) {
                // A copy is returned, so a late callback writing into results cannot change the
                // list handed to the UI.
                return new ArrayList<>(results); // 可能为空
            }
        }

        return new ArrayList<>();
    }

    /**
     * 主线程：收到数据 -> 设置liveData，驱动UI刷新
     */
    private void publishMatchList(List list) throws Exception {
        // Null and empty both become a fresh empty list, so observers always receive a non-null
        // list.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
        }
        matchListLiveData.setData(list);
    }

    /**
     * 赛程、赛况、赔率网络请求（刷新列表）
     */
    public void requestMatchList(Map<String, Object> params, final RefreshType type, int statusTabType) {
        // Null params are replaced, but a caller's map is modified in place and the same map is
        // shared by every request below.
        if (params == null) {
            params = new HashMap<>();
        }
        // userId is sent only for a positive uid; a null or 0 uid leaves the key out.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        Logan.log("tomas4isHot", ".............................. status:" + statusTabType + " sportType:" + parseSportType(params));
        Observable<MatchScheduleTodayResponse> matchScheduleObservable;

        // Status tabs 0, 5 and 2 with sport types 1 or 2 use the recoup endpoint, and everything
        // else uses queryAllByStatus. For example, tab 5 with sport 2 picks recoup, while tab 3
        // with sport 1 picks queryAllByStatus. Both paths map the raw string through the same
        // MatchListResponseFunction.
        if ((statusTabType == 0 || statusTabType == 5 || statusTabType == 2) &&
                (parseSportType(params) == 1 || parseSportType(params) == 2)) {
            matchScheduleObservable = matchApi
                    .getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.recoupQueryAllByStatusUrl))
                    .addAll(params)
                    .asResponse(String.class)
                    .subscribeOn(SchedulersUtils.io())
                    .map(new MatchListResponseFunction(false, parseSportType(params)));
            Logan.log("tomas4isHot v12", ".............................. isHot:");
        } else {
            matchScheduleObservable = matchApi
                    .getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.queryAllByStatusUrl))
                    .addAll(params)
                    .asResponse(String.class)
                    .subscribeOn(SchedulersUtils.io())
                    .map(new MatchListResponseFunction(false, parseSportType(params)));
        }
        // Static info and extends are fired on their own and are not part of the merge. With
        // TIMER_LOADING either one may return without a request because of its three-minute
        // throttle.
        requestStaticInfo(params, type);
        requestExtends(params, type);

        // Period and odds failures are replaced by empty responses, so they cannot end the merge
        // early; only the schedule stream can send an error to ScheduleErrorHandler.
        Observable<MatchListPeriodAndStatsResponse> matchPeriodAndStatsObservable =
                requestPeriodAndStats(params)
                        .onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyResponse()));
        Observable<MatchListOdsResponse> matchOddsObservable =
                requestOdds(params)
                        .onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.createEmptyResponse()));
        // Every emission of the three streams goes to one MatchConsumer in arrival order. This
        // subscription has no observeOn, so callbacks run on the thread that emits.
        onScopeStart(Observable
                .merge(matchScheduleObservable, matchPeriodAndStatsObservable, matchOddsObservable)
                .subscribe(
                        new MatchConsumer(params.toString(), matchScheduleLiveData, oddsData, type),
                        new ScheduleErrorHandler(this, type)
                ));

        // sportType 为 1 时额外加载事件列表
        if (parseSportType(params) == 1) {
            loadEventList(params, type);
        }
    }

    /**
     * 扩展信息网络请求
     */
    public void requestExtends(Map<String, Object> params, final RefreshType type) {
        // Prepares params the same way as requestMatchList; when called from there, the keys are
        // already present and are simply overwritten.
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        int sportType = parseSportType(params);
        // 3min节流仅针对定时拉取(TIMER_LOADING)：仅在距上次成功拉取 >= 3min(180000ms) 时才拉取，避免过频
        // 其他刷新类型立即重拉，不受3min限制
        if (type == RefreshType.TIMER_LOADING) {
            long lastInfoTime = MatchExtendsRepository.getLastRequestTime(sportType);
            // A zero timestamp means none was saved yet, so the request goes through. For example,
            // a time saved at 1,000,000 ms checked at 1,120,000 ms gives 120,000 < 180,000, so the
            // method returns; at 1,180,000 ms it fetches.
            if (System.currentTimeMillis() - lastInfoTime < 3 * 60 * 1000 && lastInfoTime > 0L) {
                return;
            }
        }
        // saveExtendsTimestamp records the time on success. Errors go to ExtendsErrorHandler and
        // record nothing, so the next timer tick tries again.
        onScopeStart(
                requestExtends(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.asOnMain(this))
                        .subscribe(mlscr -> saveExtendsTimestamp(sportType, mlscr),
                                new ExtendsErrorHandler()
                        ));
    }

    /**
     * Fetches odds alone and sets the result or error on oddsData, tagged with the refresh type.
     * Unlike in requestMatchList, a failure here is reported instead of being replaced by an empty
     * response.
     */
    public void requestOdds(Map<String, Object> params, final RefreshType type) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        onScopeStart(
                requestOdds(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.asOnMain(this))
                        .subscribe(mlor -> handleOddsResponse(type, mlor),
                        new OddsErrorHandler(this, type)));
    }

    /**
     * Fetches period and stats alone and sets the result or error on periodAndStatsData, tagged
     * with the refresh type; a failure here is reported, not replaced.
     */
    public void requestPeriodAndStats(Map<String, Object> params, final RefreshType type) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        onScopeStart(
                requestPeriodAndStats(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.asOnMain(this))
                        .subscribe(mlpasr -> handlePeriodResponse(type, mlpasr),
                new PeriodErrorHandler(this, type)
        ));
    }


    /**
     * Mirrors requestExtends, using StaticInfoRepository. Timer refreshes are skipped only after a
     * saved non-empty response, and errors leave the timestamp untouched.
     */
    public void requestStaticInfo(Map<String, Object> params, final RefreshType type) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        int sportType = parseSportType(params);
        // 3min节流仅针对定时拉取(TIMER_LOADING)：仅在距上次成功拉取 >= 3min(180000ms) 时才拉取，避免过频
        // 其他刷新类型立即重拉，不受3min限制
        if (type == RefreshType.TIMER_LOADING) {
            long lastInfoTime = StaticInfoRepository.getLastRequestTime(sportType);
            if (System.currentTimeMillis() - lastInfoTime < 3 * 60 * 1000 && lastInfoTime > 0L) {
                return;
            }
        }
        onScopeStart(requestStaticInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(mlsir -> saveStaticInfoTimestamp(sportType, mlsir),
                new StaticInfoErrorHandler()));
    }

    /**
     * 使用预加载结果（带指定RefreshType）
     */
    public void applyPreloadResult(PreloaderResult<MatchScheduleTodayResponse> result, RefreshType refreshType) {
        // Uses a preloaded schedule instead of a network call. Success and failure both go to
        // matchScheduleLiveData with the given refresh type, the same way a network result is
        // tagged.
        if (result.isSuccess()) {
            matchScheduleLiveData.setDataWithTag(result.getData(), refreshType);
        } else {
            matchScheduleLiveData.setErrorWithTag(result.getErrorCode(), result.getErrorMessage(), refreshType);
        }
    }

    /**
     * Reached through ScheduleErrorHandler from the merged subscription, which has no observeOn,
     * so this may run off the main thread. It uses the post variant, while the odds and period
     * handlers run after observeOn(mainThread) and use set.
     */
    private void handleScheduleError(RefreshType type, ErrorInfo error) throws Exception {
        matchScheduleLiveData.postErrorWithTag(error.getErrorCode(), error.getErrorMsg(), type);
    }

    private void handleOddsResponse(RefreshType type, MatchListOdsResponse response) throws Exception {
        oddsData.setDataWithTag(response, type);
    }

    private void handleOddsError(RefreshType type, ErrorInfo error) throws Exception {
        oddsData.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), type);
    }

    private void handlePeriodResponse(RefreshType type, MatchListPeriodAndStatsResponse response) throws Exception {
        periodAndStatsData.setDataWithTag(response, type);
    }

    private void handlePeriodError(RefreshType type, ErrorInfo error) throws Exception {
        periodAndStatsData.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), type);
    }

    /**
     * Only a response with at least one data item records the time. Null or empty responses leave
     * the throttle open, so the next timer refresh fetches again.
     */
    private static void saveExtendsTimestamp(int sportType, MatchListExtendsResponse response) throws Exception {
        if (response != null && response.dataList != null && response.dataList.size() > 0) {
             long currentTime = System.currentTimeMillis();
            // 记录请求完成时间
            MatchExtendsRepository.saveLastRequestTime(sportType, currentTime);
        }
    }

    private static void handleExtendsError(ErrorInfo error) throws Exception {
    }

    /**
     * Follows the same rule as saveExtendsTimestamp, but records into StaticInfoRepository.
     */
    private static void saveStaticInfoTimestamp(int sportType, MatchListStaticInfoResponse response) throws Exception {
        if(response != null && response.dataList != null && response.dataList.size() > 0){
             long currentTime = System.currentTimeMillis();
            // 记录请求完成时间
            StaticInfoRepository.saveLastRequestTime(sportType, currentTime);
        }

    }

    private static void handleStaticInfoError(ErrorInfo error) throws Exception {
    }

    // 错误回调入口：受检异常原样抛出
    public static void forwardStaticInfoError(ErrorInfo error) {
        // The private handlers declare throws Exception. Catching Throwable and rethrowing it
        // through sneakyThrow lets these public entry points be called from OnError classes
        // without a throws clause.
        try {
            handleStaticInfoError(error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void forwardExtendsError(ErrorInfo error) {
        try {
            handleExtendsError(error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The instance handlers are private, so the handler classes reach them through these static
     * bridges, with the view model passed in.
     */
    public static void forwardPeriodError(ScoreListVM vm, RefreshType type, ErrorInfo error) {
        try {
            vm.handlePeriodError(type, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void forwardScheduleError(ScoreListVM vm, RefreshType type, ErrorInfo error) {
        try {
            vm.handleScheduleError(type, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void forwardOddsError(ScoreListVM vm, RefreshType type, ErrorInfo error) {
        try {
            vm.handleOddsError(type, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original Throwable is thrown unchecked and unwrapped. The RuntimeException return type
        // lets callers write throw sneakyThrow(...), so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
