/*
 * Lists the football matches the user follows. loadNetData asks followedViewModel for them, and
 * its observer ends the refresh and passes the result to bindMatchList. That method narrows the
 * list by league when a league filter is set and merges locally stored extension data from
 * MatchExtendsRepository into each match. It then calls collectMatchList. An empty result clears
 * the adapter, shows the attention placeholder and posts a count of 0. isNeedTimerRefresh returns
 * true, so base-class filter storage and focus patching are skipped, and resume refreshes are
 * limited to once per 59 seconds while main tab 0 is selected.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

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

/**
 * 该界面专用于展示我的关注数据
 */
public class CollectionFootballFragment extends BaseFootballFragment {

    /**
     * League factory: both the arguments and the instance fields tabIndex and leagueId are set.
     */
    public static CollectionFootballFragment newInstanceWithLeague(int type, int leagueId, String leagueIds) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex = type;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static CollectionFootballFragment newInstanceWithFilter(int type, boolean isNeedLeagueFilter) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView attentionView;
    protected FrameLayout placeholderLayout;
    private RelativeLayout listContentLayout;

    /**
     * With a league filter, only matches whose league id string is contained in getLeagueKey() are
     * kept.
     */
    protected void bindMatchList(List<MatchScheduleListItemBean> dataList) {
        if (dataList != null) {
            if (hasLeagueFilter()) {
                List<MatchScheduleListItemBean> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (getLeagueKey().contains(String.valueOf(dataList.get(i).getLeagueId()))) {
                        list.add(dataList.get(i));
                    }
                }
                // The caller's list is changed in place, so the database callback later works on
                // the filtered list.
                dataList.clear();
                dataList.addAll(list);
            }
        }
        // A null list, an empty list, or one emptied by the league filter clears the adapter,
        // shows the placeholder and posts count 0 tagged with sport and league.
        if (dataList == null || dataList.size() == 0) {
            // 这里可以认为是没数据了
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);
            int count = dataList != null ? dataList.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
            return;
        }
        List<Integer> matchIds = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // Inserting at index count always appends, so matchIds keeps the order of dataList.
            matchIds.add(count, dataList.get(i).matchId);
            count++;
        }
        // The lookup is asynchronous. On success, each match with a stored entity is merged; on
        // error, the list is still shown without merging. Both paths end in collectMatchList.
        MatchExtendsRepository.queryByMatchIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {

            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> entity) {
                if (entity != null) {
                    if (entity.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            MatchExtendsEntity entity1 = entity.get(dataList.get(i).matchId);
                            if (entity1 != null) {
                                MergeDataUtil.mergeExtendsEntity(entity1, dataList.get(i));
                            }
                        }
                    }
                }
                collectMatchList(dataList);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                collectMatchList(dataList);
            }
        });
    }

    public void hidePlaceholderView() {
        placeholderLayout.setVisibility(View.GONE);
    }

    public void showPlaceholderView() {
        placeholderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadNetData(RefreshType type) {
        // Only filter loads show the full-page loading view; other refreshes rely on the refresh
        // layout.
        if (type == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        followedViewModel.loadMatches(getSportType(), getDefaultSortType(), getLeagueId(), type);
    }

    /**
     * Acts only when the placeholder view is a HomePlaceholderView. Page loading is hidden only
     * for a non-empty result.
     */
    @Override
    public void onVisibilityChanged(boolean emptyResult) {
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (emptyResult) {
                showPlaceholderView();
            } else {
                hidePlaceholderView();
                hidePageLoading();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // placeholderLayout and attentionView are assigned only when this container is found, and
        // the placeholder methods and setAttentionListener use them.
        listContentLayout = findView(R.id.rlListContentLayout);
        if (listContentLayout != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.attention_placeholder, listContentLayout);
            placeholderLayout = findView(R.id.fsaLayout);
            attentionView = findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the placeholder's attention view posts a MatchAttentionEvent for
                    // this sport.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Example with main tab 0 selected: a last refresh 60 seconds ago gives true, 30 seconds
        // ago gives false, and lastRefreshTime 0 gives true. Any other main tab gives false.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            if (lastRefreshTime == 0) {
                return true;
            } else {
                return System.currentTimeMillis() - lastRefreshTime > 59000L;
            }
        }
        return false;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both outcomes stop the refresh animation and page loading and mark the list initialized.
        // An error hides the placeholder and shows the message, while success binds the data.
        followedViewModel.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                onVisibilityChanged(false);
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                bindMatchList(data);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    public void setAttentionListener(View.OnClickListener listener) {
        attentionView.setOnClickListener(listener);
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // This list has no filter header.
        return null;
    }

    @Override
    protected boolean isNeedTimerRefresh() {
        // Returning true makes the base class skip storing filter configs and patching focus flags
        // for this list.
        return true;
    }
}
