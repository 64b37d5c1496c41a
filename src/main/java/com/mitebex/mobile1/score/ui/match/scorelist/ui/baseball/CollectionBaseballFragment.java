/*
 * Shows the list of followed matches. loadNetData asks followedViewModel for them, and the result
 * arrives through the observer registered in observeEvent. That observer finishes the refresh and
 * hands the list to showMatchList. showMatchList narrows the list to the filtered leagues, then
 * either shows the empty state with the attention prompt or merges locally stored extension
 * records into the matches before collectMatchList displays them.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball;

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
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.AttentionCountEvent;
import com.mitebex.mobile1.score.common.event.MatchAttentionEvent;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionBaseballFragment extends BaseBaseballFragment {
    private RelativeLayout listContentLayout;
    protected FrameLayout attentionLayout;
    private TextView attentionButton;

    /**
     * Stores only the index. newInstanceWithLeague also stores the league values and sets tabIndex
     * and leagueId directly on the fragment.
     */
    public static CollectionBaseballFragment newInstance(int index) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectionBaseballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    protected void showMatchList(List<MatchScheduleListItemBean> data) {
        // The league filter rewrites the caller's list in place, keeping only matches whose league
        // id, as a string, is contained in getLeagueKey().
        if (data != null && hasLeagueFilter()) {
            List<MatchScheduleListItemBean> filterData = new ArrayList<>();
            for (MatchScheduleListItemBean match : data) {
                if (getLeagueKey().contains(String.valueOf(match.getLeagueId()))) {
                    filterData.add(match);
                }
            }

            data.clear();
            data.addAll(filterData);
        }
        if (data == null || data.size() == 0) {
            // Empty or null data clears the adapter, shows the attention prompt and posts a count
            // event with 0.
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);

            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(data != null ? data.size() : 0, getSportType(), getLeagueId()));
        } else {
            List<Integer> ids = new ArrayList<>();
            // The ids keep the list's order; add(i, ...) at the current size appends.
            for (int i = 0; i < data.size(); i++) {
                ids.add(i, data.get(i).matchId);
            }
            // merge locally stored extensions before showing the list
            MatchExtendsRepository.queryByMatchIds(ids, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
                    // Only matches with a stored record are merged. Example: for ids [10, 11] and
                    // a result holding only 11, match 10 is left as loaded. A failed query still
                    // shows the unmerged list.
                    if (result != null && result.size() > 0) {
                        for (int j = 0; j < data.size(); j++) {
                            MatchExtendsEntity entity = result.get(data.get(j).matchId);
                            if (entity != null) {

                                MergeDataUtil.mergeExtendsEntity(entity, data.get(j));
                            }
                        }
                    }
                    collectMatchList(data);
                }

                @Override
                public void onError(Exception e) {
                    collectMatchList(data);
                }
            });
        }
    }

    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // Requests followed matches by sport, default sort and league; filterConfig plays no part
        // here.
        followedViewModel.loadMatches(getSportType(), getDefaultSortType(), getLeagueId(), refreshType);
    }


    @Override
    public void onVisibilityChanged(boolean visibility) {
        // Acts only when the placeholder is a HomePlaceholderView. True shows the attention
        // prompt, and false hides it along with the page loading view.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (visibility) {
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
        listContentLayout = findView(R.id.rlListContentLayout);
        // The prompt is inflated only when the list content layout exists; its button posts a
        // MatchAttentionEvent for this sport type.
        if (null != listContentLayout) {
            LayoutInflater.from(getContext()).inflate(R.layout.q_qs, listContentLayout);

            attentionLayout = findView(R.id.fsaLayout);
            attentionButton = findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }
            });
        }

    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Refreshes only when the stored main tab selection is 0. The first time (lastRefreshTime
        // 0) it always refreshes, and after that only once more than 59000 ms have passed.
        // Example: a refresh 30 s ago gives false, and one 60 s ago gives true.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        } else {
            if (lastRefreshTime == 0L) {
                return true;
            } else {
                return System.currentTimeMillis() - lastRefreshTime > 59000L;
            }
        }
    }


    @Nullable
    @Override
    public FilterHeaderView createHeaderView() {
        return null;
    }


    @Override
    protected void observeEvent() {
        super.observeEvent();

        // Both outcomes finish the refresh, hide page loading and mark the page initialized.
        // Success shows the list, while an error hides the prompt and shows the message.
        followedViewModel.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {

                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }

                hidePageLoading();
                markInitialized();
                showMatchList(data);
            }

            @Override
            public void onError(int code, @Nullable String message) {

                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }

                hidePageLoading();
                markInitialized();
                onVisibilityChanged(false);
                showPageError(message);
            }
        });
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isResumed stops the base class's refresh-bus handler from scrolling or
        // refreshing while paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    public void setAttentionListener(View.OnClickListener attentionListener) {
        attentionButton.setOnClickListener(attentionListener);
    }

    @Override
    protected boolean isNeedTimerRefresh() {
        // Returning true makes the base class skip its focus rewrite on attention events and its
        // reload on filter changes.
        return true;
    }
}
