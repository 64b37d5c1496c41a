/*
 * Followed-matches tennis tab: it asks followedViewModel for the followed list instead of the
 * schedule, and shows a prompt layout when that list is empty. Each result is narrowed to the
 * selected leagues, enriched with stored extension data looked up by match id, and passed to
 * collectMatchList; an empty result clears the adapter and posts an attention count of zero.
 * isNeedTimerRefresh returns true, which makes the base class skip in-place attention updates and
 * filter reloads. On resume it refreshes only when the stored main tab index is 0 and the last
 * refresh is more than 59 seconds old.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.AttentionCountEvent;
import com.mitebex.mobile1.score.common.event.MatchAttentionEvent;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionTennisFragment extends BaseTennisFragment {
    protected FrameLayout attentionLayout;
    private RelativeLayout listContentLayout;

    private TextView toAttentionView;

    /**
     * Stores only the "index" argument; unlike newInstance it does not set tabIndex or leagueId.
     */
    public static CollectionTennisFragment newInstanceForIndex(int tabIndex) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectionTennisFragment newInstance(int sportType,int sortType,String leagueIds) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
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
    protected boolean shouldRefreshOnResume() {
        // Example: stored tab 0 with the last refresh 30 s ago gives false, 60 s ago gives true,
        // and never refreshed (0) gives true; any other tab, or no stored value (-1), gives false.
        int currentIndex = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (currentIndex != 0) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        return now - lastRefreshTime > 59 * 1000;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both outcomes end the pull refresh, hide the loading view and mark the page initialized;
        // an error also hides the prompt layout and shows the error message.
        followedViewModel.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                if(getRefreshLayout()!=null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                handleMatchList(matchScheduleListItemBeans);
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                if(getRefreshLayout()!=null) {
                    getRefreshLayout().finishRefresh();
                }
                 hidePageLoading();
                 markInitialized();
                onVisibilityChanged(false);
                showPageError(errorMsg);
            }
        });
    }

    protected void handleMatchList(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
        // Keeps only the items whose league id text passes getLeagueKey().contains. The caller's
        // list is cleared and refilled in place, so the same list object is used from here on.
        if (matchScheduleListItemBeans != null && hasLeagueFilter()) {
            List<MatchScheduleListItemBean> tmp = new ArrayList<>();
            for (MatchScheduleListItemBean item : matchScheduleListItemBeans) {
                if (getLeagueKey().contains(item.getLeagueId() + "")) {
                    tmp.add(item);
                }
            }
            matchScheduleListItemBeans.clear();
            matchScheduleListItemBeans.addAll(tmp);
        }

        // Null or empty after filtering: rows are cleared, the prompt is shown and a count of 0 is
        // posted with the sport type and league id.
        if (matchScheduleListItemBeans == null || matchScheduleListItemBeans.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);
            int sportCount = matchScheduleListItemBeans != null ? matchScheduleListItemBeans.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(sportCount, getSportType(),getLeagueId()));
            return;
        }
        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < matchScheduleListItemBeans.size(); i++) {
            matchIds.add(i, matchScheduleListItemBeans.get(i).matchId);
        }
        // Stored extension data is merged into the matching items before the list is shown. On a
        // database error the list is shown without it, so the rows still appear.
        MatchExtendsRepository.queryByMatchIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> data) {
                if (data != null && data.size() > 0) {
                    for (int j = 0; j < matchScheduleListItemBeans.size(); j++) {
                        MatchExtendsEntity matchExtends = data.get(matchScheduleListItemBeans.get(j).matchId);
                        if (matchExtends != null) {
                            MergeDataUtil.mergeExtendsEntity(matchExtends, matchScheduleListItemBeans.get(j));
                        }
                    }
                }
                collectMatchList(matchScheduleListItemBeans);
            }

            @Override
            public void onError(Exception e) {
                collectMatchList(matchScheduleListItemBeans);
            }
        });
    }

    /**
     * attentionLayout is only set when initView found the list content container.
     */
    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        followedViewModel.loadMatches(getSportType(), getDefaultSortType(), getLeagueId(), refreshType);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The prompt is shown or hidden only when the placeholder is a HomePlaceholderView; with
        // any other placeholder this does nothing.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (visible) {
                showAttentionLayout();
            } else {
                hideAttentionLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected boolean isNeedTimerRefresh() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        listContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        if (listContentLayout != null) {
            // The prompt layout is inflated into the list content container, and its frame and
            // link views are looked up from there. Tapping the link posts a MatchAttentionEvent
            // for this sport.
            LayoutInflater.from(getContext()).inflate(R.layout.q_qs, listContentLayout);
            attentionLayout = (FrameLayout) findView(R.id.fsaLayout);
            toAttentionView = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    /**
     * Needs initView to have found toAttentionView first.
     */
    public void setAttentionListener(View.OnClickListener onClickListener) {
        toAttentionView.setOnClickListener(onClickListener);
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
