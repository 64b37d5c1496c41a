/*
 * Shows the list of matches for one tournament and lets a logged-in user follow or unfollow each
 * one. The match type and id come from the arguments. Each refresh asks MatchDataVM for the list
 * and replaces the adapter's rows with the result. Tapping a row opens that match. Tapping its
 * collect icon sends a follow or unfollow request through CommonMatchVM. The matching observer
 * then updates that row's hasFollow flag and posts a collection-change event.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.vm.CommonMatchVM;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRefreshESportsFragment;
import com.mitebex.mobile1.match.model.TournamentMatchListBean;
import com.mitebex.mobile1.match.ui.adapter.TournamentMatchListAdapter;
import com.mitebex.mobile1.match.vm.MatchDataVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class TournamentMatchListFragment extends BaseRefreshESportsFragment {

    private RecyclerView recyclerView;
    private TournamentMatchListAdapter adapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private MatchDataVM matchDataVM;
    private CommonMatchVM commonMatchVM;

    /**
     * Defaults to the DOTA code only when no arguments bundle is attached; with a bundle,
     * getIntentData overwrites it, and a bundle lacking "matchType" yields 0.
     */
    private int matchType = MatchEnum.DOTA.code;
    /**
     * Null until getIntentData reads the "id" argument; passed as-is to the tournament request.
     */
    private String matchId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tournament_match_list;
    }

    @Override
    protected void initView() {
        refreshLayout  = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        initRefreshLayout();
        initAdapter();
        // Paging is off: each load replaces the whole list, so new requests come only from the
        // first load and pull-to-refresh.
        setLoadMoreEnabled(false);
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        adapter = new TournamentMatchListAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Image loads are paused while the list is dragged or flinging and resumed once scrolling
        // settles to idle, keeping image work away from the scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseActivity()).resumeRequests();
                } else {
                    Glide.with(getBaseActivity()).pauseRequests();
                }
            }
        });
    }

    /**
     * item点击事件
     *
     * @param adapter  BaseQuickAdapter
     * @param view     view
     * @param position 位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows that are missing or have no id do nothing, since the match screen is opened by id.
        TournamentMatchListBean item = (TournamentMatchListBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.id)) {
            return;
        }
        // The last argument is the text "直播" only when hasLive equals 1; any other value passes
        // null.
        RouterIntent.openESportMatch(getBaseActivity(), item.sportId, item.id, null, item.hasLive == 1 ? "直播" : null);
    }


    /**
     * item子控件点击事件
     *
     * @param adapter  BaseQuickAdapter
     * @param view     view
     * @param position 位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the collect icon is handled; taps on other child views have no effect.
        if (view.getId() == R.id.iv_collect) {
            TournamentMatchListBean bean = (TournamentMatchListBean) this.adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            // A guest is sent to login and no request is made, so hasFollow stays unchanged.
            if (!LoginManager.isLoggedIn()) {
                // 未登录
                RouterIntent.toLogin(getBaseActivity());
                return;
            }

            // hasFollow 0 means not followed, so requestPoints is sent to follow; any other value
            // sends requestSize to unfollow. The outcome arrives through pointsResult or
            // sizeResult in observeEvent, which then calls updateFollowState.
            if (bean.hasFollow == 0) {
                commonMatchVM.requestPoints(bean.sportId, bean.id);
            } else {
                commonMatchVM.requestSize(bean.sportId, bean.id);
            }
        }
    }

    /**
     * 更新关注状态
     *
     * @param matchId 赛事id
     * @param follow  true-收藏；false-取消收藏
     */
    private void updateFollowState(String matchId, boolean follow) {
        if (adapter == null) {
            return;
        }
        // A linear scan finds the first row whose id equals matchId; index stays -1 when matchId
        // is empty or no row matches.
        int index = -1;
        int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            TournamentMatchListBean item = (TournamentMatchListBean) adapter.getData().get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(item.id)) {
                item.hasFollow = follow ? 1 : 0;
                index = i;
                break;
            }
        }
        adapter.notifyItemChanged(index);
        // The same event with true is posted for both follow and unfollow, whether or not a row
        // was found.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    /**
     * 创建实例
     *
     * @param matchType 赛事类型
     * @param matchId   赛事ID
     * @return 实例
     */
    public static TournamentMatchListFragment newInstance(int matchType, String matchId) {
        // These keys must match the ones read back in getIntentData.
        Bundle args = new Bundle();
        args.putInt("matchType", matchType);
        args.putString("id", matchId);
        TournamentMatchListFragment fragment = new TournamentMatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        matchDataVM = getViewModel(MatchDataVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void observeEvent() {
        matchDataVM.tournamentMatches.observe(this, new LiveDataObserver<List<TournamentMatchListBean>>() {
            @Override
            public void onError(int code, String errorMessage) {
                // A failed load shows the empty placeholder with "暂无数据" rather than an error page.
                super.onError(code, errorMessage);
                finishRefresh();
                hidePageLoading();
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<TournamentMatchListBean> list) {
                finishRefresh();
                hidePageLoading();
                // A null list shows the empty page, while a non-null empty list only clears the
                // rows.
                if (list == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing before adding replaces the old rows, so repeated refreshes do not stack
                // duplicates.
                adapter.getData().clear();
                adapter.addData(list);
            }
        });

        // The follow result carries the match id; on success a toast is shown and that row is
        // marked followed.
        commonMatchVM.pointsResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.show("收藏成功");
                updateFollowState(matchId, true);
            }
        });


        // The unfollow result mirrors follow, setting the row's hasFollow back to 0.
        commonMatchVM.sizeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.show("取消成功");
                updateFollowState(matchId, false);
            }
        });
    }

    @Override
    protected void getIntentData() {

        Bundle args = getArguments();
        if (args != null) {
            matchType = args.getInt("matchType");
            matchId = args.getString("id");
        }
    }

    @Override
    protected void initData() {
        // The first load reuses the refresh path, so the initial request and pull-to-refresh
        // requests are identical.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Concatenating with "" turns the uid into its string form before it is passed to the view
        // model.
        matchDataVM.loadTournamentMatches(matchType, matchId, LoginManager.getUid2() + "");
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
