/*
 * Tennis list tab of list type 0 that builds its rows from the per-sport score data manager. A
 * fresh today's-schedule response is merged into that manager on a background thread, the list is
 * read back with isShowAll false, and the rows are handed to setItems on the UI thread. The
 * factory writes its arguments into the Bundle and also straight into tabIndex and leagueId. The
 * resumed3 flag follows onResume and onPause, so the base class's refresh broadcast only acts on
 * this tab while it is in front.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class AllTennisFragment extends BaseTennisFragment {

    /**
     * Puts sportType under "index" and sortType under "league_id" in the arguments, and copies
     * both into tabIndex and leagueId so they are set before any lifecycle callback runs.
     */
    public static AllTennisFragment newInstance(int sportType,int sortType,String leagueIds) {
        AllTennisFragment fragment = new AllTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", sportType);
        args.putInt("league_id", sortType);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex=sportType;
        fragment.leagueId=sortType;
        return fragment;
    }

    /**
     * Passed to getMatchList as its show-all flag, so this tab always asks the manager for the
     * list with that flag off.
     */
    public boolean isShowAll() {
        return false;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse todayScheduleResponse, final RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(todayScheduleResponse) {
            @Override
            public List<MultiItemEntity> doInThread(final MatchScheduleTodayResponse todayScoreResp) {
                // The merge must finish before getMatchList on the next line, because that list is
                // read from the manager state the merge has just updated.
                ScoreDataManager.getInstance(getSportType()).handleTodaySchedule(todayScoreResp, refreshType);
                return ScoreDataManager.getInstance(getSportType()).getMatchList(getListType(), isShowAll());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> async) {
                hidePageLoading();
                setItems(async, refreshType);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so the KEY_DataRefresh handler in the base class skips scrolling and
        // auto-refreshing this tab while it is not in front.
        resumed3=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3=true;
    }

    @Override
    public int getListType() {
        return 0;
    }
}
