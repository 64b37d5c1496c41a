/*
 * One tab of the esports match list. Tabs 0–3 ask MatchListVM for today's matches filtered by
 * game, tab and league, and the result arrives through the matchListData observer. The followed
 * tab instead reads locally stored followed matches from MatchListManager at once. Both paths end
 * in showMatches. Star taps go through CommonMatchVM, and each success callback carries the match
 * id. updateFollowState then flips that row's flag and posts a count-change event keyed by the
 * game.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.vm.CommonMatchVM;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.adapter.MatchListRcvAdapter;
import com.mitebex.mobile1.match.vm.MatchListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞比赛列表的一个页签：0 全部、1 赛程、2 进行中、3 赛果（按状态向服务器取今天的比赛），
 * 4 关注（本地关注的比赛）。点一行进比赛详情，点星收藏或取消。
 */
public class MatchListESportsFragment extends BaseMatchESportsFragment {

    /**
     * 不分项目（全部电竞）。
     */
    private static final int ALL_GAMES = -2;

    /**
     * Tab number that switches loading from the server to the local followed list.
     */
    private static final int TAB_FOLLOWED = 4;

    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;
    private MatchListRcvAdapter adapter;

    /**
     * The defaults hold when the fragment has no arguments: every game, the first tab and no
     * single league.
     */
    private int matchType = ALL_GAMES;
    private int tabType;
    private int leagueId = -1;

    /**
     * @param matchType 电竞项目（MatchEnum 编码）
     * @param tabType   0 全部、1 赛程、2 进行中、3 赛果、4 关注
     * @param leagueId  只看的联赛，-1 为按已选的联赛筛选
     */
    public static MatchListESportsFragment newInstance(int matchType, int tabType, int leagueId) {
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        args.putInt("tabType", tabType);
        args.putInt("leagueId", leagueId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 不分项目的列表。
     */
    public static MatchListESportsFragment newInstance(int tabType, int leagueId) {
        // Fixes the game to ALL_GAMES so the list is not filtered by game.
        return newInstance(ALL_GAMES, tabType, leagueId);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = getArguments();
        // With no arguments, the field defaults stay in place.
        if (args != null) {
            matchType = args.getInt("matchType", ALL_GAMES);
            tabType = args.getInt("tabType", 0);
            leagueId = args.getInt("leagueId", -1);
        }
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MatchListRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadMatches(false);
    }

    /**
     * Lets the parent screen reach the rows, for example to read or refresh them.
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * 上面的项目或联赛页签换了：重新加载；showLoading 为 false 时不出加载页。
     */
    public void onTabChanged(boolean showLoading) {
        // A null adapter means initView has not run yet, so the recycler view and list are not
        // ready; the call is ignored.
        if (adapter == null) {
            return;
        }
        if (showLoading) {
            showPageLoading();
        }
        // Always passes refresh as false; only pull-to-refresh passes true.
        loadMatches(false);
    }

    @Override
    protected void onRefresh() {
        loadMatches(true);
    }

    private void loadMatches(boolean refresh) {
        if (tabType == TAB_FOLLOWED) {
            // The manager's list is wrapped in a new list, so the adapter's list is separate, but
            // the MatchItem objects themselves are shared.
            showMatches(new ArrayList<>(MatchListManager.getInstance().getCollectionList(matchType)));
            return;
        }
        // The date is always the current day, formatted with TimeUtil.DATE_FORMAT, so these tabs
        // only ever show today's matches.
        matchListVM.loadMatches(TimeUtil.formatCurrentTime(TimeUtil.DATE_FORMAT), matchType, tabType, refresh, leagueId);
    }

    private void showMatches(List<MatchItem> list) {
        // finishRefresh runs on both the empty and the filled path, so the pull-to-refresh spinner
        // never stays spinning.
        finishRefresh();
        if (list == null || list.isEmpty()) {
            // Clears the old rows so stale matches do not remain under the empty page.
            adapter.setNewData(null);
            showPageEmpty();
            return;
        }
        hidePageLoading();
        adapter.setNewData(list);
    }

    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadMatches(false);
        });
        // Rows without a match id do not open a detail page.
        adapter.setOnItemClickListener((a, view, position) -> {
            MatchItem item = adapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.getMatchId())) {
                RouterIntent.openESportMatch(getContext(), item.getMatchType(), item.getMatchId(), null, null);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(view, position));
    }

    private void onItemChildClick(View view, int position) {
        MatchItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.hisfrStarIv) {
            // Following needs an account, so a logged-out user is sent to login and no request is
            // made.
            if (!LoginManager.isLoggedIn()) {
                RouterIntent.toLogin(getContext());
                return;
            }
            // hasFollow 0 means not followed and sends the follow request; any other value sends
            // the unfollow request.
            if (item.getHasFollow() == 0) {
                commonMatchVM.requestPoints(item.getMatchType(), item.getMatchId());
            } else {
                commonMatchVM.requestSize(item.getMatchType(), item.getMatchId());
            }
        } else if (view.getId() == R.id.anchor_view) {
            // Opens the same detail page as a row tap, but passes "直播" as the last argument.
            RouterIntent.openESportMatch(getContext(), item.getMatchType(), item.getMatchId(), null, "直播");
        }
    }

    @Override
    protected void observeEvent() {
        matchListVM.matchListData.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onError(int code, String errorMsg) {
                // The error page's retry listener, bound in bindListeners, reloads without the
                // refresh flag.
                finishRefresh();
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(List<MatchItem> list) {
                showMatches(list);
            }
        });
        commonMatchVM.pointsResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.show("收藏成功");
                // Marks the returned match as followed (1); an unfollow success marks it 0 the
                // same way.
                updateFollowState(matchId, 1);
            }
        });
        commonMatchVM.sizeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.show("取消成功");
                updateFollowState(matchId, 0);
            }
        });
    }

    /**
     * Only the first row whose id matches is changed and redrawn. If the match is no longer in the
     * list, no row changes, but the count event is still posted. A null matchId matches nothing.
     */
    private void updateFollowState(String matchId, int follow) {
        List<MatchItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MatchItem item = data.get(i);
            if (item != null && matchId != null && matchId.equals(item.getMatchId())) {
                item.setHasFollow(follow);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // 电竞首页的“关注”页签按项目更新数字
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).post(true);
    }
}
