/*
 * Base for football score lists: sport type 1, a default list type of 0, and a shared filterConfig
 * that drives request parameters and filter mode. It listens on LiveEventBus for filter configs,
 * settings, followed matches, live score pushes and refresh requests, and answers by reloading,
 * patching items in place or redrawing the adapter. Filter changes go through
 * onFilterConfigChanged or onTabSelectedExtra. Both update filterConfig, persist it through
 * MatchHomeDataManager and MatchFilterConstants, map isAll and id to a filter type and reload with
 * FILTER_LOADING. createRequestParams prefers the config shared in MatchHomeDataManager over a
 * freshly loaded one.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.api.data.NotifyItemChangedEvent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.common.event.AttentionMatchsEvent;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.data.MatchEventFilterLeagueConfig;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.mitebex.mobile1.score.util.ScoreTabUtil;
import com.mitebex.mobile1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有足球用这个基本
 */
public abstract class BaseFootballFragment extends BaseScoreListFragment {
    /**
     * Subclasses set this in onResume and onPause; the KEY_DataRefresh observer reads it.
     */
    protected boolean isResumed = false;

    /**
     * Drops null events and events for other sports. Settings that change the data (sort order,
     * odds company) trigger a reload without a loading page, while display-only settings just
     * redraw the adapter.
     */
    private void onSettingChanged(MatchSettingEvent data) {
        if (data == null) {
            return;
        }
        if (data.getSportType() != getSportType()) {
            return;
        }
        switch (data.getKey()) {
            case "f_matchSort":
                refreshData(RefreshType.NO_LOADING);
                break;
            case "f_matchRankShow":
                // Redraw errors are logged and swallowed, so a setting change cannot crash the
                // list.
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "f_matchRedYellowShow":
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "f_odd_company_id":
            case "f_index_type":
                // Odds settings matter only on tab indexes 0 and 2. A change of index type only
                // needs a redraw, while a change of company id needs new data, so it reloads.
                if (getIndex() == 0 || 2 == getIndex()) {
                    if ("f_index_type".equals(data.getKey())) {
                        try {
                            getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        refreshData(RefreshType.NO_LOADING);
                    }
                }
                break;
            case "f_language":
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets each match's focus flag in the current adapter data from the posted followed ids: 1 if
     * the id is listed and 0 otherwise. Skipped when isNeedTimerRefresh returns true, as it does
     * in CollectionFootballFragment.
     */
    Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event == null) {
                return;
            }
            if (event.type != getSportType()) {
                return;
            }
            if (isNeedTimerRefresh()) {
                return;
            }
            // 直接设置关注
            BaseQuickAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            List<MultiItemEntity> items = adapter.getData();
            for (MultiItemEntity item : items) {
                if (item instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean b = (MatchScheduleScoreBean) item;
                    // Example: with matchIds {101, 205}, an item with matchId 205 gets focus 1 and
                    // one with matchId 300 gets focus 0.
                    b.getMatch().focus = event.matchIds.contains(b.getMatch().matchId) ? 1 : 0;
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Asks MatchFilterConstants for the config kept for this sport and list type.
     */
    private MatchFilterConfig createFilterConfig() {
        return MatchFilterConstants.getFilterConfig(getSportType(), getListType());
    }

    private Observer<MatchSettingEvent> settingObserver = data -> onSettingChanged(data);

    /**
     * Receives configs from the filter bus. super runs first, then configs for other sports are
     * ignored.
     */
    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig data, boolean isClose) {
        super.onFilterConfigChanged(data, isClose);
        if (getSportType() != data.getSportType()) {
            return;
        }
        String status = data.getMacthFilterConfig().getStatus();
        String currentStatus = MatchFilterConstants.getTabName(getIndex());
        // 状态不同或需要定时刷新时不应用筛选，滚球状态下只重新加载
        if (!currentStatus.equals(ScoreListUtil.getStatusName(status)) || isNeedTimerRefresh()) {
            if ("going".equals(currentStatus)) {
                loadNetData(RefreshType.FILTER_LOADING);
            }
            return;
        }
        filterConfig = data.getMacthFilterConfig();
        // Only list types 0 and 2 share the filter through MatchHomeDataManager, stamped with the
        // current time; every list type persists it per sport and list type.
        if (getListType() == 0 || 2 == getListType()) {
            MatchHomeDataManager.getInstance().setFilter(filterConfig, System.currentTimeMillis());
        }
        MatchFilterConstants.saveConfig(getSportType(), getListType(), filterConfig);
        loadNetData(RefreshType.FILTER_LOADING);
        // Filter type: all gives 1, id 6 gives 3, id 9 gives 2, and any other id gives 1. This is
        // set after the reload has started.
        if (filterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (filterConfig.getId() == 6) {
                onFilterTypeChanged(3);
            } else if (filterConfig.getId() == 9) { // 热门赛事的id
                onFilterTypeChanged(2);
            } else {
                onFilterTypeChanged(1);
            }
        }
    }

    protected FilterHandlerHelper filterHandler = new FilterHandlerHelper();

    /**
     * Applies live score pushes to the visible items, but only for football while football is the
     * sport saved in MatchHomeDataManager and items exist.
     */
    Observer<NotifyItemChangedEvent> itemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        // Copies scores, normal-time scores, team statuses and injury time from the event's match
        // bean onto the target item. Nothing changes when the event carries no bean.
        private static void copyScore(NotifyItemChangedEvent data, MatchScheduleScoreBean o, NotifyItemChangedEvent m, int i) {
            MatchScheduleListItemBean previous = data.getMatchListItemBean();
            if (previous != null) {
                o.match.hostTeamScore = previous.hostTeamScore;
                o.match.guestTeamScore = previous.guestTeamScore;
                o.match.homeTeamNormalScore = previous.homeTeamNormalScore;
                o.match.awayTeamNormalScore = previous.awayTeamNormalScore;
                o.match.setAwayStatus(previous.getAwayStatus());
                o.match.setHostStatus(previous.getHostStatus());
                o.match.setTimeInjuryAdd(previous.getTimeInjuryAdd());
            }
        }

        @Override
        public void onChanged(NotifyItemChangedEvent data) {
            if (data == null) {
                return;
            }
            if (data.getSportType() != getSportType()) {
                return;
            }
            if (getSportType() != MatchHomeDataManager.getInstance().getSavedSportType()) {
                // 当前的不是这个tab的时候就不需要通知刷新了
                return;
            }
            if (getItems() == null) {
                return;
            }
            // Hands the items and the event to notifyMatchItemsChanged, with copyScore as the
            // update for each item.
            notifyMatchItemsChanged(getItems(), data, (o, m, i) -> copyScore(data, o, m, i));
        }
    };

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // The adapter receives tabIndex and leagueId, which the factory methods set on the
        // instance.
        return new ScoreFootballAdapter(tabIndex, getItems(), getContext(), leagueId);
    }

    @Override
    protected void processClick(View itemView) {
    }

    @Override
    protected void onFilterModeChanged(int type) {
        // Mode 4 turns on the global football hot flag in MatchListManager and any other mode
        // turns it off. The adapter is then redrawn to reflect the change.
        MatchListManager.getInstance().footballHotEnabled = type == 4;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }


    @CallSuper
    @Override
    protected void observeEvent() {
        // The filter, setting and refresh observers follow this fragment's lifecycle. Those
        // registered with observeForever keep receiving events while it is stopped, so their
        // handlers guard on sport, adapter and the view; they are removed in onDestroy.
        super.observeEvent();
        LiveEventBus
                .get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterConfigObserver);

        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(itemChangedObserver);
        // Handles refresh requests: while resumed and with a list present, it scrolls to the top
        // if the list is not already there and starts the refresh layout's auto refresh. Errors
        // are logged.
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                if (!isResumed || getRecyclerView() == null) {
                    return;
                }
                try {
                    if (getRecyclerView().canScrollVertically(-1)) {
                        getRecyclerView().scrollToPosition(0);
                    }
                    getRefreshLayout().autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two observeForever observers need manual removal; without it they would keep
        // handling events and keep the destroyed fragment reachable.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(itemChangedObserver);
    }

    /**
     * Builds one header lazily, reset and hidden, and returns the same instance on later calls.
     */
    @Override
    public FilterHeaderView createHeaderView() {
        if (filterHeader == null) {
            filterHeader = new FilterHeaderView(getContext());
            // 重置将视图恢复原样
            filterHeader.reset();
            filterHeader.setVisibility(View.GONE);
        }
        return filterHeader;
    }

    /**
     * Current filter. It may be null until initView or createRequestParams sets it, and
     * onTabSelectedExtra does nothing while it is null.
     */
    protected MatchFilterConfig filterConfig;

    public MatchFilterConfig resetFilterConfig() {
        filterConfig = createFilterConfig();
        return filterConfig;
    }

    /**
     * Every list that shares the filter through MatchHomeDataManager therefore requests with the
     * same config. Without a shared config, the saved or default one is loaded, and league
     * parameters are added only when needLeagueFilter is set.
     */
    @Override
    protected Map<String, Object> createRequestParams() {
        // 这里先进行判断，如果当前有保存的赛事筛选，则应该返回该条件
        if (MatchHomeDataManager.getInstance().getFilterConfig() != null) {
            filterConfig = MatchHomeDataManager.getInstance().getFilterConfig();
        } else {
            filterConfig = resetFilterConfig();
        }
        Map<String, Object> params = ScoreListUtil.buildRequestParams(this, filterConfig);
        if (needLeagueFilter) {
            ScoreTabUtil.addLeagueFilterParams(params);
        }
        return params;
    }

    @Override
    public int getDefaultSortType() {
        // Sort type 1 when team logos are shown, otherwise 2.
        if (Constants.ScoreSetConstant.Companion.getShowLogo()) {
            return 1;
        }
        return 2;
    }


    @Override
    public int getSportType() {
        return 1;
    }


    @Override
    public int getListType() {
        return 0;
    }

    /**
     * Tab positions are compared with MatchEnum codes. A position matching none keeps the old
     * isAll, id and name but still clears the id lists, saves, reloads and records the name.
     */
    @Override
    protected void onTabSelectedExtra(int position) {
        if (filterConfig == null) {
            return;
        }
        if (position == MatchEnum.ALL_FOOTBALL.code) {
            filterConfig.isAll = true;
            filterConfig.id = 0;
            filterConfig.name = "足球-全部";
        } else if (position == MatchEnum.HOT_FOOTBALL.code) {
            filterConfig.isAll = false;
            filterConfig.id = 9;
            filterConfig.name = "足球-热门";
        } else if (position == MatchEnum.SEARCH.code) {
            filterConfig.isAll = false;
            filterConfig.id = 6;
            filterConfig.name = "足球-" + StringChartEncrypt.j_cai;
        }
        // Selecting a tab drops any tab or league id lists, so the filter covers the whole
        // category.
        filterConfig.tabIdList = null;
        filterConfig.leagueIdList = null;
        filterConfig.saveType = 1;
        MatchHomeDataManager.getInstance().setFilter(filterConfig, System.currentTimeMillis());
        MatchFilterConstants.saveConfig(getSportType(), getListType(), filterConfig);
        // Here any non-all id other than 6 gives filter type 2, unlike onFilterConfigChanged,
        // which gives 2 only for id 9.
        if (filterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (filterConfig.getId() == 6) {
                onFilterTypeChanged(3);
            } else {
                onFilterTypeChanged(2);
            }
        }
        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);
        // Reads the name map stored as JSON under KEY_SCORE_FILTER, starting an empty one if none
        // is stored. It sets key "1" (the value getSportType returns) to the filter name and
        // writes the map back.
        Map<String, String> map = (Map<String, String>) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(String.valueOf(1), filterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(map));
    }

    @Override
    protected void initView() {
        super.initView();
        // 用于记录公用的过滤器，这个控制是哪个当前的筛选
        filterConfig = createFilterConfig();
        if (filterConfig == null || filterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (filterConfig.getId() == 6) {
                onFilterTypeChanged(3);
            } else if (filterConfig.getId() == 9) {
                onFilterTypeChanged(2);
            } else {
                onFilterTypeChanged(1);
            }
        }
    }


    private FilterHeaderView filterHeader;

    /**
     * Settings and filter handlers read the tab position through this.
     */
    protected int getIndex() {
        return tabIndex;
    }
}
