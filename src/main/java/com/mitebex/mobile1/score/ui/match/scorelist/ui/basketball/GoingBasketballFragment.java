/*
 * Shows basketball matches taken from the data manager's second-status list. A today-schedule
 * response goes to the shared BasketballDataManager on a worker thread; its list is read back,
 * optionally reduced to the selected leagues, and set on the adapter on the UI thread. A second
 * path, onDataReady, loads matches through scoreListViewModel and shows them via showMatchList,
 * which falls back to a network load when empty. Requests reuse the base parameters without
 * filterType.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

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
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoingBasketballFragment extends BaseBasketballFragment {

    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(final MatchScheduleTodayResponse response, final RefreshType refresh) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // handleTodaySchedule runs before getSecondStatusMatchList so that the list read
                // back reflects this response. Both calls go through the singleton that the index
                // screens start and stop.
                BasketballDataManager.getInstance().handleTodaySchedule(response, refresh);
                List<MultiItemEntity> result = BasketballDataManager.getInstance().getSecondStatusMatchList();
                
                // 启用联赛筛选时，只保留所选联赛的比赛
                List<MultiItemEntity> leagueResult = new ArrayList<>();
                if (result != null && hasLeagueFilter()) {
                    for (MultiItemEntity item: result) {
                        MatchScheduleScoreBean bean;
                        // Only MatchScheduleScoreBean items can be tested for their league, so any
                        // other item type is dropped from the filtered list.
                        if (item instanceof  MatchScheduleScoreBean) {
                            bean = (MatchScheduleScoreBean) item;
                        } else {
                            continue;
                        }
                        if (bean != null && bean.match != null && getLeagueKey().contains(String.valueOf(bean.match.getLeagueId()))) {
                            leagueResult.add(item);
                        }
                    }
                    return leagueResult;
                }
                
                // Without a league filter, or when the manager's list is null, that list is
                // returned unchanged, possibly null.
                return result;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                setItems(result, refresh);
            }
        });
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        return MatchHomeDataManager.getInstance().getTodayFilterConfig();
    }

    protected void showMatchList(List<MultiItemEntity> list) {
        // A non-empty list replaces the adapter contents. An empty or null one shows the loading
        // view and starts a network load with RefreshType.LOADING.
        if (list != null && list.size() != 0) {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
            updateEmptyState();
        } else {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        }
    }

    @Override
    protected void onDataReady() {
        // Starts a background load for the sport and league, then observes matchListLiveData.
        // Non-empty results go to showMatchList; empty ones only update the empty state.
        scoreListViewModel.loadMatchesInBackground(getSportType(),getLeagueId2());
        scoreListViewModel.matchListLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                markInitialized();
                getRefreshLayout().finishRefresh();
                if (result != null && result.size() > 0) {
                    showMatchList(result);
                } else {
                    updateEmptyState();
                }
            }
        });
    }

    @Override
    public void refreshData(RefreshType refresh) {
        // Reloads through onDataReady when the lazy placeholder is enabled, the page is
        // initialized and the refresh is not timer-driven. In that case, a filter time newer than
        // the data manager's last refresh runs onDataReady a second time; otherwise the base
        // refresh also runs.
        if (isLazyPlaceholderEnabled() && isInitialized() && refresh != RefreshType.TIMER_LOADING) {
            onDataReady();
            if (MatchHomeDataManager.getInstance().getTodayFilterTime() > BasketballDataManager.getInstance().getLastRefreshTime()) {
                //监听筛选
                onDataReady();
            } else {
                super.refreshData(refresh);
            }
        } else {
            super.refreshData(refresh);
        }

    }

    /* =======================================================
     * Overrides
     * ======================================================= */
    @Override
    @MainThread
    protected void setItems(final List<MultiItemEntity> result, final RefreshType type) {
        super.setItems(result, type);
    }

    public static GoingBasketballFragment newInstance(int index) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoingBasketballFragment newInstanceWithLeague(int index, int leagueId, String leagueIdList) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIdList);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
    
    /**
     * Stores the flag under isNeedLeagueFilter. Unlike newInstanceWithLeague, it sets no fields on
     * the instance.
     */
    public static GoingBasketballFragment newInstanceWithFilter(int index, boolean isNeedLeagueFilter) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
    }

    @Override
    protected boolean isLazyPlaceholderEnabled() {
        return false;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        if(params!=null && params.containsKey("filterType")) {
            params.remove("filterType");
        }
        return params;
    }

    @Override
    public int getListType() {
        return 2;
    }
}
