/*
 * Shared base for the tennis score list tabs: fixes the sport type at 5, resolves and saves the
 * match filter, and turns event-bus messages into adapter updates. The filter is resolved in
 * initView and again on every request, falling back to a default dated today when none is saved
 * or, for list type 0, when the saved one carries another date. Filter, setting, attention and
 * item-changed events either update rows in place or start a reload. A pushed tennis score can pop
 * up a floating view that removes itself after five seconds. matchStateHelper is only created in
 * initView, and the item-changed observer calls into it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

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

/**
 * 列表  - 网球页面
 */
public abstract class BaseTennisFragment extends BaseScoreListFragment {
    /**
     * Built in initView over the adapter; the item-changed observer hands it a row position and
     * that row's new status.
     */
    private MatchStateUpdateHelper matchStateHelper;
    /**
     * Current filter; reassigned by createRequestParams, initView and onFilterConfigChanged, and
     * whichever of these ran last sets the value used.
     */
    protected MatchFilterConfig matchFilterConfig;
    @Override
    public int getSportType() {
        return 5;
    }

    @Override
    public int getListType() {
        return 0;
    }

    /**
     * Set only by the subclasses' onResume and onPause; the KEY_DataRefresh handler acts only
     * while it is true.
     */
    protected boolean resumed3 = false;

    /**
     * List type 0 is the one that gets the default filter when nothing is saved or the saved
     * filter is stale.
     */
    protected boolean isAllType() {
        return getListType() == 0;
    }

    /**
     * Returns tabIndex, which is what gets passed to ScoreListUtil.setTabIndex and to the view
     * model's background load.
     */
    protected int getLeagueId3() {
        return tabIndex;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // Resolved on each request, so a filter saved on an earlier day is swapped for today's
        // default before the params are built.
        matchFilterConfig = resolveFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildRequestParams(this, matchFilterConfig);
        // The builder's isAll entry is removed, so requests from these tabs go out without it.
        params.remove("isAll");
        return params;
    }

    private MatchFilterConfig resolveFilterConfig() {
        // Example: no saved config on list type 0 returns the default; a saved config dated
        // yesterday on list type 0 makes needRestoreGoing true and also returns the default; on
        // list type 2 the saved config is kept whatever its date, and null is returned if none was
        // saved.
        MatchFilterConfig matchFilterConfig = MatchFilterConstants.getFilterConfig(getSportType(), getListType());
        if (matchFilterConfig == null && isAllType()) {
            return buildDefaultFilterConfig();
        }
        boolean needRestoreGoing = matchFilterConfig!=null && !getCurrentTime().equals(matchFilterConfig.getDate()) && isAllType();
        return needRestoreGoing ? buildDefaultFilterConfig() : matchFilterConfig;
    }

    @Override
    public int getDefaultSortType() {
        // Sort type 1 when the tennis set setting is enabled, otherwise 2; the collection tab also
        // sends this value in its followed-matches request.
        return Constants.ScoreTennisballSet.Companion.getEnabled() ? 1 : 2;
    }

    /**
     * Created by the first score popup and reused after that; it holds the floating views and the
     * footballScores entries keyed by match id.
     */
    ScoreAnimationHelper animationHelper = null;

    @Override
    protected void processClick(View view) {

    }

    /**
     * Removes the popup view and drops its match id from footballScores; this is what the
     * five-second timer runs.
     */
    private void dismissAnimation(final View view, PsScoreTennis PsScoreTennis) {
        animationHelper.dismissView(view);
        animationHelper.footballScores.remove(Integer.valueOf(PsScoreTennis.pushScore.getMatchId()));
    }

    /**
     * Inflates a new popup for one pushed score and fills it from the push. It schedules removal
     * after 5000 ms and adds the view to the helper. Tapping the body opens the match page with
     * listType, and the close button removes the view at once.
     */
    private void showScoreAnimation(final PsScoreTennis pushScore, final int listType) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.q_ar, null);
        View clRoot = view.findViewById(R.id.cl_root);
        clRoot.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.e_ax));
        TextView tvChapterNum = view.findViewById(R.id.tv_chapter_num);
        // Concatenating with an empty string turns chapterDes into text whatever its type,
        // including null.
        tvChapterNum.setText("" + pushScore.chapterDes);
        animationHelper.bindVsaItem(pushScore.pushScore, view);
        // Runs whether or not the close button was used first.
        AppUtils.postDelayed(() -> dismissAnimation(view, pushScore), 5000L);
        animationHelper.pushView(view);

        view.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatchPage(getContext(), pushScore.matchId, listType);
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.dismissView(view);
                animationHelper.footballScores.remove(Integer.valueOf(pushScore.pushScore.getMatchId()));
            }
        });
    }

    private MatchFilterConfig buildDefaultFilterConfig() {
        // Default filter: first flag true, an empty string, today's date, zero, the all-tennis
        // name and an empty list.
        return new MatchFilterConfig(true, "", TimeUtils.getCurrentDate(), 0, "网球-全部", new ArrayList<String>());
    }

    /**
     * Ignores null events and events for other sports. A sort change reloads without a loading
     * indicator, a language change only redraws the rows, and any other key does nothing.
     */
    private void onMatchSettingChanged(MatchSettingEvent event) {
        if (event == null || event.getSportType() != getSportType()) {
            return;
        }
        String settingKey = event.getKey();
        switch (settingKey) {
            case "t_matchSort_tenis":
                refreshData(RefreshType.NO_LOADING);
                break;
            case "t_language_tenis":
               getAdapter().notifyDataSetChanged();
                break;
            default:
        }
    }

    /**
     * Rewrites each row's focus flag from the followed id list and then redraws all rows. It is
     * skipped when isNeedTimerRefresh is true, as it is in the collection tab.
     */
    private void onAttentionChanged(AttentionMatchsEvent attentionMatchEvent) {
        if (attentionMatchEvent != null && attentionMatchEvent.type == getSportType() && !isNeedTimerRefresh()) {
            List<MultiItemEntity> list = getAdapter().getData();
            for (MultiItemEntity entity : list) {
                if (entity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean item = (MatchScheduleScoreBean) entity;
                    // Example: matchIds [7, 9] sets focus to 1 on matches 7 and 9 and to 0 on
                    // every other row.
                    item.getMatch().focus = attentionMatchEvent.matchIds.contains(item.getMatch().matchId) ? 1 : 0;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }


    private Observer<MatchSettingEvent> matchSettingObserver = event -> onMatchSettingChanged(event);

    private Observer<AttentionMatchsEvent> attentionObserver = this::onAttentionChanged;

    /**
     * Replaces the match on each row whose matchId equals the event's id and redraws that
     * position. When the event flags a status change, the new status also goes to
     * matchStateHelper. Null events, other sports and a null item list are ignored.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            if (notifyItemChangedEvent == null) {
                return;
            }
            if (notifyItemChangedEvent.getSportType() != getSportType()) {
                return;
            }
            if (getItems() == null) {
                return;
            }
            // The loop does not stop at the first match, so every row carrying that id is updated.
            for (int i = 0; i < getItems().size(); i++) {
                MultiItemEntity entity = (MultiItemEntity) getItems().get(i);
                if (entity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean matchItemBean = (MatchScheduleScoreBean) entity;
                    if (matchItemBean != null && matchItemBean.match != null) {
                        if (notifyItemChangedEvent.getMatchId() == matchItemBean.match.matchId) {
                            // An exception while replacing or updating one row is printed, and the
                            // loop moves on to the next row.
                            try {
                                MatchScheduleListItemBean match = notifyItemChangedEvent.getMatchListItemBean();
                                matchItemBean.match = match;
                                getAdapter().notifyItemChanged(i);
                                if (notifyItemChangedEvent.isStatus()) {
                                    matchStateHelper.updateMatchStatus(i, match.getStatus());
                                }
                                int lastStatus = matchItemBean.match.getStatus();
                                int newStatus = match.getStatus();
                            } catch (
                                    Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean needRefresh) {
        super.onFilterConfigChanged(config, needRefresh);
        if (getSportType() != config.getSportType()) {
            return;
        }
        ScoreListUtil.setTabIndex(getLeagueId3());
        ScoreListUtil.setFilterStatus(config.getMacthFilterConfig().getStatus());
        if (isNeedTimerRefresh()) {
            return;
        }
        matchFilterConfig = config.getMacthFilterConfig();
        // Saved under sport type and list type; resolveFilterConfig reads it back on the next
        // request.
        MatchFilterConstants.saveConfig(getSportType(), getListType(), this.matchFilterConfig);
        loadNetData(RefreshType.FILTER_LOADING);
    }

    @Override
    protected void initView() {
        super.initView();
        matchFilterConfig = resolveFilterConfig();
        if (matchFilterConfig == null) {
            matchFilterConfig = buildDefaultFilterConfig();
        }
        matchFilterConfig.setName("网球-全部");
        matchStateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // The adapter gets tabIndex and the fragment's item list.
        return new ScoreTennisballAdapter(tabIndex, getItems());
    }


    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // The observe(this, ...) registrations follow the lifecycle. The observeForever ones below
        // stay active in every state, which is why their handlers check null lists; they are
        // removed in onDestroy.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, filterConfigObserver);
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class)
                .observe(this, matchSettingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attentionObserver);

        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemChangedObserver);
        // Refresh broadcast: only a resumed tab with a RecyclerView acts. It scrolls to the top if
        // it can still scroll up, then starts the refresh layout's auto refresh, and any error is
        // printed.
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(resumed3 && getRecyclerView()!=null) {
                    try {
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        getRefreshLayout().autoRefresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

        // Pushed tennis score: while a match id is in the shared expiryCache its pushes are
        // ignored. Otherwise the match is checked against the followed list for sport 5, and
        // canShowScore decides whether the popup is shown.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PsScoreTennis.class).observe(this, new Observer<PsScoreTennis>() {
            @Override
            public void onChanged(PsScoreTennis streamBean) {
                if (ScoreAnimationHelper.expiryCache.containsKey(streamBean.getMatchId() + "")) {
                    return;
                }
                // Stored before the checks, so a repeat push for that id is skipped even when no
                // popup was shown.
                ScoreAnimationHelper.expiryCache.put(streamBean.getMatchId() + "", "");
                List<MatchItem> matchItems = MatchListManager.getInstance().getCollectionList(5);
                boolean isStreamMatch = false;
                for (MatchItem matchItem : matchItems) {
                    // Ids are compared as strings, with the pushed numeric id converted by
                    // concatenation.
                    if (matchItem.getMatchId().equals(streamBean.getMatchId() + "")) {
                        isStreamMatch = true;
                    }
                }

                if (ScoreAnimationHelper.canShowScore(streamBean.getMatchId(), 5, isStreamMatch, getActivity())) {
                    showScoreAnimation(streamBean, 5);
                } else {
                    return;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the two observeForever observers are removed here; the lifecycle-bound ones end
        // with the fragment.
        super.onDestroy();
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemChangedObserver);
    }
}
