/*
 * Tennis tab for list type 2, fed from TennisDataManager rather than the per-sport score manager.
 * A today's-schedule response is merged on a background thread, and the second-status list is read
 * back and set on the UI thread. Because the lazy placeholder is turned off, refreshData always
 * goes to the base refresh and never takes the onDataReady branch. onDataReady loads matches
 * through scoreListViewModel and shows them through applyListData.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.manager.TennisDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class GoingTennisFragment extends BaseTennisFragment {


    public static GoingTennisFragment newInstance(int sportType,int sortType,String leagueIds) {
        GoingTennisFragment fragment = new GoingTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", sportType);
        args.putInt("league_id", sortType);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex=sportType;
        fragment.leagueId=sortType;
        return fragment;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse todayScheduleResponse, final RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(todayScheduleResponse) {
            @Override
            public List<MultiItemEntity> doInThread(final MatchScheduleTodayResponse todayScoreResp) {
                // The merge must finish before the list is read on the next line, since that list
                // comes from the state the merge updates.
                TennisDataManager.getInstance().handleTodaySchedule(todayScoreResp, refreshType);
                return TennisDataManager.getInstance().getSecondStatusMatchList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> async) {
                hidePageLoading();
                setItems(async, refreshType);
            }
        });
    }

    @Override
    protected boolean isLazyPlaceholderEnabled() {
        return false;
    }

    /**
     * An empty list shows the loading page and starts a network load instead of clearing the rows;
     * otherwise the adapter's data is replaced in full, redrawn and the empty state rechecked.
     */
    protected void applyListData(List<MultiItemEntity> async) {
        if (async == null || async.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        getAdapter().getData().clear();
        getAdapter().getData().addAll(async);
        getAdapter().notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    protected void onDataReady() {
        // Starts the background load for this sport and tabIndex, then observes matchListLiveData;
        // a non-empty result replaces the rows, and an empty one only updates the empty state.
        scoreListViewModel.loadMatchesInBackground(getSportType(), getLeagueId3());
        scoreListViewModel.matchListLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> multiItemEntities) {
                markInitialized();
                getRefreshLayout().finishRefresh();
                if (multiItemEntities != null && multiItemEntities.size() > 0) {
                    applyListData(multiItemEntities);
                } else {
                    updateEmptyState();
                }
            }
        });
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // Example: with the lazy placeholder off the first test is true, so every refresh type,
        // including TIMER_LOADING, goes to super.refreshData.
        if (!isLazyPlaceholderEnabled() || !isInitialized() || refreshType == RefreshType.TIMER_LOADING) {
            super.refreshData(refreshType);
        } else {
            onDataReady();
        }
    }

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the base refresh broadcast skips this tab while it is paused.
        resumed3=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3=true;
    }
}
