/*
 * Shows a football match list drawn from FootballDataManager's second-status list, optionally
 * narrowed to a set of league ids, and reports list type 2. A today-schedule response goes to a
 * background task. That task lets the manager preprocess it, filters and sorts the items, then
 * hides loading and calls setItems on the UI thread. onDataReady is a second path: it asks the
 * view model to load matches and renders the LiveData result, or the empty state. Request params
 * drop the filterType key, and the filter config always comes from MatchHomeDataManager.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//进行中fragment
public class GoingFootballFragment extends BaseFootballFragment {

    /**
     * 带联赛列表的正在进行中
     */
    public static GoingFootballFragment newInstanceWithLeague(int mType, int leagueId, String leagueIds) {
        // Stores the league data both in the arguments and directly in the fields. The league_ids
        // string goes only into the arguments.
        GoingFootballFragment tab = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", mType);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        tab.setArguments(args);
        tab.tabIndex = mType;
        tab.leagueId = leagueId;
        return tab;
    }

    public static GoingFootballFragment newInstanceWithFilter(int index, boolean isNeedLeagueFilter) {
        GoingFootballFragment tab = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        // Unlike newInstanceWithLeague, this sets no fields directly; index and filter flag live
        // only in the arguments.
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        tab.setArguments(args);
        return tab;
    }

    @Override
    protected boolean isLazyPlaceholderEnabled() {
        // Returning false means the first branch of refreshData is never taken, so every refresh
        // goes to super.refreshData.
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse result, RefreshType loadingType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(result) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                //预处理比分
                FootballDataManager.getInstance().handleTodaySchedule(data, loadingType);
                //填充数据
                List<MultiItemEntity> items = FootballDataManager.getInstance().getSecondStatusMatchList();

                // Only MatchScheduleScoreBean items with a non-null match pass the filter; other
                // item types are dropped. For example, a bean whose league id is 36 is kept only
                // if getLeagueKey() contains "36".
                List<MultiItemEntity> filterItems = new ArrayList<>();
                // When items is null or no league filter is active, the unfiltered list, possibly
                // null, goes straight to sortItems.
                if (items != null && hasLeagueFilter()) {
                    for (MultiItemEntity one : items) {
                        if (one instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) one;
                            if (bean != null && bean.match != null) {
                                if (getLeagueKey().contains(String.valueOf(bean.match.getLeagueId())))
                                    filterItems.add(one);
                            }
                        }
                    }
                    return sortItems(filterItems);
                } else {
                    return sortItems(items);
                }
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                // Runs on the UI thread. It hides the loading page before setItems, using the same
                // loadingType that started this load.
                hidePageLoading();

                setItems(multiItemEntities, loadingType);
            }
        });
    }


    @Override
    @MainThread
    protected void setItems(List<MultiItemEntity> multiItemEntities, RefreshType loadingType) {
        super.setItems(multiItemEntities, loadingType);
    }

    @Override
    protected void onDataReady() {
        scoreListViewModel.loadMatchesInBackground(getSportType(), getListType());
        scoreListViewModel.matchListLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> multiItemEntities) {
                // Every result, empty ones included, marks the page initialised and ends
                // pull-to-refresh before the list or the empty state is chosen.
                markInitialized();
                getRefreshLayout().finishRefresh();
                if (multiItemEntities != null && multiItemEntities.size() > 0) {
                    showMatchList(multiItemEntities);
                } else {
                    updateEmptyState();
                }
            }
        });
    }

    protected void showMatchList(List<MultiItemEntity> result) {

        // When called from onDataReady this branch is not reached, because empty results there go
        // to updateEmptyState instead.
        if (result == null || result.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            // Replaces the adapter's list in place and redraws every row.
            getAdapter().getData().clear();
            getAdapter().getData().addAll(result);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData(RefreshType type) {
        // For a non-timer refresh on an initialised page, this reloads through onDataReady only if
        // the home filter time is newer than the manager's last refresh. For example, filter time
        // 2000 against last refresh 1500 reloads, while 1500 against 1500 falls through to super.
        if (isLazyPlaceholderEnabled() && isInitialized() && type != RefreshType.TIMER_LOADING) {
            long tabInfoTime = MatchHomeDataManager.getInstance().getFilterTime();
            if (tabInfoTime > FootballDataManager.getInstance().getLastRefreshTime()) {
                onDataReady();
            } else {
                super.refreshData(type);
            }
        } else {
            super.refreshData(type);
        }
    }

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the inherited isResumed flag in step with the lifecycle: false after pause, true
        // after resume.
        isResumed = false;

    }

    @Override
    public void onResume() {
        super.onResume();

        isResumed = true;
    }

    @Override
    public MatchFilterConfig resetFilterConfig() {
        return MatchHomeDataManager.getInstance().getFilterConfig();

    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // A null map is returned as it is; otherwise filterType is removed whenever present.
        if (params != null && params.containsKey("filterType")) {
            params.remove("filterType");
        }
        return params;
    }
}
