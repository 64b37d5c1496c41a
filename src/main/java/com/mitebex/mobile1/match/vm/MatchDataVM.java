/*
 * Loads tournament data for a sport: a single data item by id, and the tournament's match list.
 * The match list is split into days by inserting a title entry before the first match of each day.
 * Both requests run on the IO scheduler, deliver on the main thread and publish to their own
 * LiveDataWrap. Failures come back through static bridges that post the code and message on
 * dataItem or tournamentMatches.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.MatchDataItem;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.TournamentMatchListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class MatchDataVM extends BaseViewModel {
    public LiveDataWrap<List<MatchDataItem>> dataItems = new LiveDataWrap<>();
    public LiveDataWrap<List<TournamentMatchListBean>> tournamentMatches = new LiveDataWrap<>();
    public LiveDataWrap<MatchDataItem> dataItem = new LiveDataWrap<>();


    public MatchDataVM(@NonNull Application application) {
        super(application);
    }

    private void postDataItemError(ErrorInfo info) throws Exception {
        dataItem.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postTournamentMatchesError(ErrorInfo info) throws Exception {
        tournamentMatches.setError(info.getErrorCode(), info.getErrorMsg());
    }

    public void loadDataItem(long id, int code) {
        // Here id is sent as a long, while loadTournamentMatches sends it as a string.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.gameTournamentDataInfoUrl)))
                .add("id", id)
                .add("sportId", code)
                .asParser(new ResponseParser<MatchDataItem>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dataItem.setData(result), new MatchDataItemErrorHandler(this)));
    }

    public void loadTournamentMatches(int code, String id, String uid) {
        // uid is supplied by the caller and is sent as userId exactly as given.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.gameTournamentMatchDataListUrl)))
                .add("sportId",code)
                .add("id",id)
                .add("userId", uid)
                .asParser(new ResponseListParser<TournamentMatchListBean>() {})
                .map(new Function<List<TournamentMatchListBean>, List<TournamentMatchListBean>>() {
                    @Override
                    public List<TournamentMatchListBean> apply(List<TournamentMatchListBean> list) throws Exception {
                        // A null list goes straight through as null without building titles.
                        if (list == null) {
                            return null;
                        }
                        // Insert a title entry before the first match of each day
                        String lastSection = "";
                        List<TournamentMatchListBean> result = new ArrayList<>();
                        for(TournamentMatchListBean bean : list) {
                            // Days are keyed by MM-dd with no year. Only the previous day is
                            // compared, so adjacent matches with the same month and day but
                            // different years fall under one title.
                            String matchDay = TimeUtil.formatTime(TimeUtils.toTimestamp(bean.matchTime),"MM-dd");
                            // For example, matches on days A, A, B become title A, m1, m2, title
                            // B, m3.
                            if(!lastSection.equals(matchDay)) {
                                // The title takes the match time and stageName of the first match
                                // of its day, with 1 as the third argument. Later matches that day
                                // do not change it, even when their stage differs.
                                TournamentMatchListBean titleBean = new TournamentMatchListBean(bean.matchTime, bean.stageName,
                                        1);
                                result.add(titleBean);
                                lastSection = matchDay;
                            }
                            result.add(bean);
                        }
                        // A new list is returned, and the parsed list itself is not modified.
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> tournamentMatches.setData(result), new MatchDataTournamentMatchesErrorHandler(this)));
    }

    // Entry point for the error handler of the tournament match list.
    public static void onTournamentMatchesError(MatchDataVM vm, ErrorInfo info) {
        try {
            vm.postTournamentMatchesError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Entry point for the error handler of the single data item.
    public static void onDataItemError(MatchDataVM vm, ErrorInfo info) {
        try {
            vm.postDataItemError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable propagate without being wrapped.
        throw (T) thrown;
    }
}
