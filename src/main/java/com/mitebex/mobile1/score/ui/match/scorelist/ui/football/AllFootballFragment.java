/*
 * Shows the football match list for one tab, using list type 0 for tab index 0 and 5 for any other
 * index. A load first tries to consume a preloaded result registered in MatchHomeDataManager when
 * no league filter is active, and otherwise falls back to the base network load. When today's
 * schedule arrives, FootballDataManager updates its data and builds the list on a worker thread.
 * The items are then sorted, and on the UI thread the loading page is hidden and the items go to
 * setItems. isResumed follows onResume and onPause so the shared refresh observer can ignore
 * events while paused.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * 足球全部列表
 **/
public class AllFootballFragment extends BaseFootballFragment {

    /**
     * Factory for a tab bound to one league: index, league_id and league_ids go into the
     * arguments, and tabIndex and leagueId are also set on the instance so createAdapter can read
     * them.
     */
    public static AllFootballFragment newInstanceWithLeague(int type, int leagueId, String leagueIds) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex = type;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Factory for a filter-driven tab; only tabIndex is set on the instance, and the league filter
     * flag travels only in the arguments.
     */
    public static AllFootballFragment newInstanceWithFilter(int type, boolean isNeedLeagueFilter) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        fragment.tabIndex = type;
        return fragment;
    }

    /**
     * Calls the base load directly, skipping this class's preload check, so the preload fallback
     * can never re-enter Preloader.
     */
    private void reloadWithType(RefreshType type) {
        super.loadNetData(type);
    }

    @Override
    public int getListType() {
        // Example: tabIndex 0 gives list type 0, while tabIndex 1 or 3 gives 5.
        if (tabIndex == 0) return 0;
        else return 5;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType type) {
        // Merging and sorting run off the main thread; the result is delivered on the UI thread
        // because setItems is marked @MainThread.
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // Must run before getMatchList so the list is built from the data of this
                // response.
                FootballDataManager.getInstance().handleTodaySchedule(response, type);
                List<MultiItemEntity> data = FootballDataManager.getInstance().getMatchList(getListType(), shouldUseLeagueFilter());
                return sortItems(data);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> data) {
                hidePageLoading();
                setItems(data, type);
            }
        });
    }

    @Override
    protected void loadNetData(RefreshType type) {
        // The preload path is used only without a league filter and only when an id above 0 is
        // registered; 0 means no preload is pending.
        if (!hasLeagueFilter() && MatchHomeDataManager.getInstance().getPreloadId() > 0) {
            Preloader.listenData(MatchHomeDataManager.getInstance().getPreloadId(), new DataListener<PreloaderResult>() {
                @Override
                public void onDataArrived(PreloaderResult loadResult) {
                    // Destroying and resetting the id before the result is checked means any later
                    // load goes straight to the network, even when this preload failed.
                    Preloader.destroy(MatchHomeDataManager.getInstance().getPreloadId());
                    MatchHomeDataManager.getInstance().setPreloadId(0);
                    // A null or failed preload falls back to a normal load with the same refresh
                    // type; a successful one is applied to the view model and shown through
                    // refreshVMData.
                    if (loadResult != null && loadResult.isSuccess()) {
                        scoreListViewModel.applyPreloadResult(loadResult, type);
                        refreshVMData(type);
                    } else {
                        reloadWithType(type);
                    }
                }
            });
        } else {
            reloadWithType(type);
        }
    }

    @MainThread
    @Override
    protected void setItems(List<MultiItemEntity> newItems, RefreshType type) {
        super.setItems(newItems, type);
        if (type == RefreshType.FILTER_LOADING && isResumed) {
            if (!StringChartEncrypt.p_kou.equals(filterConfig.name)) {
                "国家/地区".equals(filterConfig.name);
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The KEY_DataRefresh observer in BaseFootballFragment reads this flag and does nothing
        // while the fragment is paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * List type 5 always uses the league filter. For list type 0 it is used only when filterType
     * is 2 and the fragment was not created with needLeagueFilter. Example: filterType 2 and
     * needLeagueFilter false gives true, while filterType 1 gives false.
     */
    public boolean shouldUseLeagueFilter() {
        if (getListType() == 5) {
            return true;
        } else {
            return filterType == 2 && !needLeagueFilter;
        }
    }
}
