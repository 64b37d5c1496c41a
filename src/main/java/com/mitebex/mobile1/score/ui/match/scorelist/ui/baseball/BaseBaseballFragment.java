/*
 * Keeps a match score list in step with its saved filter config and with messages from several
 * event buses. initView resolves the filter config, which is saved per sport type and list type,
 * and creates the status helper over the adapter; createRequestParams resolves it again before
 * every request. observeEvent subscribes to six buses: filter changes, settings, followed-match
 * lists, single-match updates, refresh requests and score pushes. Each update either redraws rows
 * in place or starts a reload. Score pushes show a temporary overlay through a
 * ScoreAnimationHelper that is created on first use and shared by later pushes.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.NotifyItemChangedEvent;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.im.entity.PsScoreTennis;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.common.event.AttentionMatchsEvent;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.mitebex.mobile1.score.data.MatchEventFilterLeagueConfig;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.mitebex.mobile1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseBaseballFragment extends BaseScoreListFragment {
    protected MatchFilterConfig filterConfig;
    /**
     * Set by CollectionBaseballFragment in onResume and onPause; the refresh-bus handler acts only
     * while it is true.
     */
    protected boolean isResumed = false;

    private Observer<MatchSettingEvent> matchSettingObserver = event -> onMatchSettingEvent(event);
    private Observer<AttentionMatchsEvent> attentionObserver = event -> onAttentionMatchsEvent(event);
    /**
     * Replaces the match of each row whose match id equals the event's and redraws that row. It
     * observes forever, so it also runs while the fragment is stopped, until onDestroy removes it.
     */
    Observer<NotifyItemChangedEvent> matchChangeObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {

            // Events for another sport type, or arriving before the item list exists, are ignored.
            if (notifyItemChangedEvent == null ||
                    notifyItemChangedEvent.getSportType() != getSportType() ||
                    getItems() == null) {
                return;
            }

            // The loop does not stop at the first hit, so several rows holding the same match id
            // are all updated.
            for (int j = 0; j < getItems().size(); j++) {
                MultiItemEntity multiItemEntity = getItems().get(j);
                if (!(multiItemEntity instanceof MatchScheduleScoreBean)) {
                    continue;
                }

                MatchScheduleScoreBean info = (MatchScheduleScoreBean) multiItemEntity;
                if (info == null || info.match == null) {
                    continue;
                }

                if (notifyItemChangedEvent.getMatchId() != info.match.matchId) {
                    continue;
                }

                // An exception on one row is printed and the loop goes on to the next row.
                try {
                    MatchScheduleListItemBean item =
                            notifyItemChangedEvent.getMatchListItemBean();

                    // The row now holds the event's bean object itself rather than a copy of its
                    // fields.
                    info.match = item;

                    // j is the row's index in getItems and is used as the adapter position.
                    getAdapter().notifyItemChanged(j);

                    // Only status-flagged events pass the new status to stateUpdateHelper, at the
                    // same position j.
                    if (notifyItemChangedEvent.isStatus()) {
                        stateUpdateHelper.updateMatchStatus(j, item.getStatus());
                    }
                    info.match.getStatus();
                    item.getStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Created in initView around the adapter; the single-match observer uses it.
     */
    private MatchStateUpdateHelper stateUpdateHelper;

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public int getListType() {
        return 0;
    }

    /**
     * With no saved config, the default tab gets a fresh config and other tabs get null. A saved
     * config is renamed, and on the default tab it is replaced when its date differs from
     * getCurrentTime(). Example: on list type 0, a config saved with yesterday's date becomes a
     * new one dated today; on any other list type it is kept.
     */
    private MatchFilterConfig getDefaultFilterConfig() {
        MatchFilterConfig config = MatchFilterConstants.getFilterConfig(getSportType(), getListType());
        if (config == null) {
            if (isDefaultTab()) {
                config = createDefaultFilterConfig();
            }
        } else {
            config.setName("棒球-全部");

            // a saved config from another day is replaced on the default tab
            if (!getCurrentTime().equals(config.getDate()) && isDefaultTab()) {
                config = createDefaultFilterConfig();
            }
        }
        return config;
    }

    /**
     * Each call builds a new object stamped with TimeUtils.getCurrentDate(), so no two callers
     * share one default config.
     */
    private MatchFilterConfig createDefaultFilterConfig() {
        MatchFilterConfig config = new MatchFilterConfig(true, "",
                TimeUtils.getCurrentDate(), 0, "棒球-全部", new ArrayList<>());
        return config;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBaseballAdapter(tabIndex, getItems());
    }

    /**
     * The sort key reloads the data without a loading view, and the language key only redraws the
     * rows; any other key is ignored.
     */
    private void onMatchSettingEvent(MatchSettingEvent event) {
        if (event == null || event.getSportType() != getSportType()) {
            return;
        }
        String s = event.getKey();

        switch (s) {
            case "base_t_matchSort_Base":
                refreshData(RefreshType.NO_LOADING);
                break;
            case "base_t_language_Base":
                getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs only when isNeedTimerRefresh is false. It sets each match row's focus to 1 if its id is
     * in event.matchIds and to 0 otherwise, then redraws. Example: with ids [5, 9], match 9 gets 1
     * and match 7 gets 0.
     */
    private void onAttentionMatchsEvent(AttentionMatchsEvent event) {
        if (event != null && event.type == this.getSportType()) {
            if (!isNeedTimerRefresh()) {

                List<MultiItemEntity> data = getAdapter().getData();
                for (MultiItemEntity entity : data) {
                    if (entity instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean schedule = ((MatchScheduleScoreBean) entity);
                        schedule.getMatch().focus = event.matchIds.contains(schedule.getMatch().matchId) ? 1 : 0;
                    }
                }
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * For this sport type, the tab index and the filter status are first recorded in
     * ScoreListUtil. The config is saved before loadNetData because createRequestParams replaces
     * filterConfig with the result of MatchFilterConstants.getFilterConfig, not with the field as
     * set here.
     */
    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean refresh) {
        super.onFilterConfigChanged(config, refresh);

        if (getSportType() == config.getSportType()) {
            ScoreListUtil.setTabIndex(getListIndex());
            ScoreListUtil.setFilterStatus(config.getMacthFilterConfig().getStatus());

            if (!isNeedTimerRefresh()) {
                filterConfig = config.getMacthFilterConfig();

                MatchFilterConstants.saveConfig(getSportType(), getListType(), filterConfig);

                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

    /**
     * The value ScoreListUtil records as the current tab in onFilterConfigChanged.
     */
    protected int getListIndex() {
        return tabIndex;
    }

    /**
     * True only when getListType() is 0, so a subclass that overrides getListType changes which
     * tab counts as the default.
     */
    protected boolean isDefaultTab() {
        return getListType() == 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // On a non-default tab with no saved config, getDefaultFilterConfig returns null and the
        // fallback below supplies a fresh default.
        filterConfig = getDefaultFilterConfig();
        if (filterConfig == null) {
            filterConfig = createDefaultFilterConfig();
        }
        filterConfig.setName("棒球-全部");
        // Needs the adapter, so it comes after super.initView().
        stateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    /**
     * Subclasses must call super, or these buses go unobserved. The filter, setting, refresh and
     * push observers stop with this fragment's lifecycle; the others are removed in onDestroy.
     */
    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();

        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterConfigObserver);
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class)
                .observe(this, matchSettingObserver);
        // Two observers use observeForever and keep receiving while the fragment is in the
        // background; onDestroy must remove both.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(matchChangeObserver);

        LiveEventBus
                .get("KEY_DataRefresh", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refresh) {
                        // Only a resumed fragment reacts. It scrolls to the top when there is
                        // content above the first visible row, then starts the refresh layout's
                        // auto refresh.
                        if (isResumed) {
                            try {
                                RecyclerView recyclerView = getRecyclerView();
                                if (recyclerView != null) {
                                    if (recyclerView.canScrollVertically(-1)) {
                                        recyclerView.scrollToPosition(0);
                                    }
                                    //刷新数据
                                    getRefreshLayout().autoRefresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });


        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PsScoreTennis.class)
                .observe(this, new Observer<PsScoreTennis>() {
                    @Override
                    public void onChanged(PsScoreTennis vsaItem) {
                        // each match's push is handled only once
                        if (ScoreAnimationHelper.expiryCache.containsKey("" + vsaItem.getMatchId())) {
                            return;
                        }

                        // The key is stored before the canShowScore check, so a push that the
                        // check rejects still counts as handled.
                        ScoreAnimationHelper.expiryCache.put("" + vsaItem.getMatchId(), "");

                        boolean focus = false;
                        // focus becomes true when the pushed match id appears in
                        // MatchListManager's collection list for type 3; the loop does not break
                        // early, which gives the same result.
                        List<MatchItem> matchItems = MatchListManager.getInstance().getCollectionList(3);

                        for (MatchItem item : matchItems) {
                            if (item.getMatchId().equals(String.valueOf(vsaItem.getMatchId()))) {
                                focus = true;
                            }
                        }

                        //比赛需要过滤
                        if (!ScoreAnimationHelper.canShowScore(vsaItem.getMatchId(), 3, focus, getActivity())) {
                            return;
                        }

                        showPushAnimation(vsaItem, 3);
                    }
                });
    }

    /**
     * Created on the first push and reused by later pushes.
     */
    ScoreAnimationHelper animationHelper = null;

    /**
     * Dismisses the overlay and drops the footballScores entry keyed by the push's match id.
     */
    private void removeAnimation(View target, PsScoreTennis vsaItem) {
        animationHelper.dismissView(target);
        animationHelper.footballScores.remove(Integer.valueOf(vsaItem.pushScore.getMatchId()));
    }

    /**
     * Inflates an overlay, applies the skinned background, sets the chapter text and binds the
     * score before pushView shows it. Removal is scheduled 5000 ms later. The close button removes
     * the overlay at once, and the delayed removal still runs afterwards.
     */
    private void showPushAnimation(PsScoreTennis tennis, int matchType) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }
        LayoutInflater la = getActivity().getLayoutInflater();
        final View target = la.inflate(R.layout.q_ar, null);
        target.findViewById(R.id.cl_root).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.e_ax));

        TextView textView = target.findViewById(R.id.tv_chapter_num);
        textView.setText("" + tennis.chapterDes);
        animationHelper.bindVsaItem(tennis.pushScore, target);

        AppUtils.postDelayed(() -> removeAnimation(target, tennis), 5000L);
        animationHelper.pushView(target);

        target.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the overlay opens the match page with the matchType passed in, 3 from
                // the push handler.
                RouterIntent.openMatchPage(getContext(), tennis.matchId, matchType);
            }
        });

        target.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.dismissView(target);
                animationHelper.footballScores.remove(Integer.valueOf(tennis.pushScore.getMatchId()));
            }
        });
    }

    /**
     * No clicks are handled at this level.
     */
    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two observeForever subscriptions need removal; the rest end with the fragment's
        // lifecycle.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(matchChangeObserver);
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // The config is re-resolved on every request, so only a saved config reaches the request
        // parameters.
        filterConfig = getDefaultFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildRequestParams(this, filterConfig);
        // The "isAll" key built by ScoreListUtil is dropped for this list.
        params.remove("isAll");
        return params;
    }

    @Override
    public int getDefaultSortType() {
        // 1 while ScoreBaseballSet is enabled, otherwise 2.
        return Constants.ScoreBaseballSet.Companion.getEnabled() ? 1 : 2;
    }
}
