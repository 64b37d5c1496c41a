/*
 * Shows the followed basketball matches, or a placeholder inviting the user to follow some when
 * the list is empty. loadNetData asks followedViewModel for the matches, and observeEvent receives
 * them and passes them to handleScheduleList. That method applies the optional league filter,
 * merges locally stored extension data by match id and hands the list to collectMatchList. An
 * empty result instead clears the adapter, shows the placeholder and posts a count of 0 on
 * KEY_ATTENTION_COUNT_EVENT.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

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

public class CollectionBasketballFragment extends BaseBasketballFragment {
    /* =======================================================
     * Views
     * ======================================================= */

    private RelativeLayout listContentLayout;
    /**
     * initView assigns this, together with attentionButton, only when rlListContentLayout is
     * found. showAttentionLayout, hideAttentionLayout and setAttentionListener need that to have
     * happened first.
     */
    protected FrameLayout attentionLayout;
    private TextView attentionButton;

    /* =======================================================
     * Create
     * ======================================================= */

    public static CollectionBasketballFragment newInstance(int index) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides filling the Bundle, it sets tabIndex and leagueId directly on the new instance.
     */
    public static CollectionBasketballFragment newInstanceWithLeague(int index, int leagueId, String leagueIdList) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIdList);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /* =======================================================
     * Data Handling
     * ======================================================= */

    protected void handleScheduleList(final List<MatchScheduleListItemBean> result) {
        // Filters in place: with a league filter on, the caller's list is cleared and refilled
        // with the items whose league id string is contained in getLeagueKey(). The list delivered
        // by the observer therefore shrinks too.
        List<MatchScheduleListItemBean> leagueResult = null;
        if (result != null && hasLeagueFilter()) {
            leagueResult = new ArrayList<MatchScheduleListItemBean>();
            for (int i = 0; i < result.size(); i++) {
                MatchScheduleListItemBean item = result.get(i);
                if (getLeagueKey().contains(String.valueOf(item.getLeagueId()))) {
                    leagueResult.add(item);
                }
            }
            result.clear();
            result.addAll(leagueResult);
            leagueResult = null;
        }
        // Reached for a null list, an empty response, or a filter that kept nothing; the count
        // posted here is always 0.
        if (result == null || result.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);

            int size = result != null ? result.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(size, getSportType(), getLeagueId()));
            return;
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            ids.add(i, result.get(i).matchId);
        }
        // Extension rows are merged into items by match id, and items without a row are left as
        // they are. A failed query still shows the unmerged list. Example: ids [101, 205] with a
        // row only for 101 merge into the first item only.
        MatchExtendsRepository.queryByMatchIds(ids, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> res) {
                for (int i = 0; i < result.size(); i++) {
                    MatchExtendsEntity target = res.get(result.get(i).matchId);
                    if (target != null) {
                        MergeDataUtil.mergeExtendsEntity(target, result.get(i));
                    }
                }
                collectMatchList(result);
            }

            @Override
            public void onError(Exception e) {
                collectMatchList(result);
            }
        });
    }

    /* =======================================================
     * Overrides
     * ======================================================= */
    @Override
    protected boolean isNeedTimerRefresh() {
        return true;
    }

    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }
    @Override
    protected void loadNetData(RefreshType refreshType) {
        followedViewModel.loadMatches(getSportType(),getDefaultSortType(), getLeagueId(), refreshType);
    }

    @Override
    public void onVisibilityChanged(boolean isEmpty) {
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isEmpty) {
                showAttentionLayout();
            } else {
                hideAttentionLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The placeholder is inflated into the list container, then its frame and button are
        // looked up. Tapping the button posts a MatchAttentionEvent with this sport type.
        if ((listContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout)) != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            layoutInflater.inflate(R.layout.layout_attention_placeholder, listContentLayout);
            attentionLayout = (FrameLayout) findView(R.id.fsaLayout);
            attentionButton = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });
        }

    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Refreshes only when the stored main tab selection is 0; a missing value reads as -1 and
        // returns false. It then refreshes on first load (lastRefreshTime 0) or after more than 59
        // s. Example: a refresh 60,000 ms ago returns true, one 30,000 ms ago returns false.
        int tm = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (tm != 0) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastRefreshTime > 59 * 1000;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedViewModel.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                // On error it stops the pull-to-refresh and marks the page initialized. It also
                // hides the attention placeholder and shows the error message in its place.
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                onVisibilityChanged(false);
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(final List<MatchScheduleListItemBean> result) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                handleScheduleList(result);
            }
        });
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

    public void setAttentionListener(View.OnClickListener listener) {
        attentionButton.setOnClickListener(listener);
    }
}
