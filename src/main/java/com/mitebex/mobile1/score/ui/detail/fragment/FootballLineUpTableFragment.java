/*
 * Shows a team's lineup list with the coach picture and name, plus a switch that flips between the
 * host and guest lineups. initData reads the side, match, team and season from the arguments,
 * tells FootballLineupTableVM which side is the host, starts the lineup and player loads and
 * subscribes to a periodic refresh event. The playerList LiveData result then drives onLoadSuccess
 * or onLoadError. Both lineups are read from the view model, and the switch state picks which one
 * goes into the adapter. loadData, the retry button and the refresh event all call
 * viewModel.reload.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.api.data.FootballLineupThisMatchData;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerListBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.SwitchView;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.FootballLineUpThisAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.FootballLineupTableVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 阵容 主客队公用
 */
public class FootballLineUpTableFragment extends BaseRefreshFragment {

    /**
     * Its fillViewport is turned on while the empty page shows and turned off again when
     * updateList shows the list.
     */
    private NestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout; // 刷新控件
    private PlaceholderView placeholderView; // 占位布局空
    private ImageView logoImage;
    private TextView nameText;
    private SwitchView switchView;
    private RecyclerView recyclerView;
    private FootballLineUpThisAdapter adapter;

    /**
     * Assigned in initVM. observeEvent and initData both dereference it, so it must be set before
     * they run.
     */
    private FootballLineupTableVM viewModel;

    /**
     * Observed with this fragment as lifecycle owner, so events stop arriving once the fragment is
     * destroyed. Each event triggers a full reload, and the key must match the one the publisher
     * posts to.
     */
    private void subscribeRefreshEvent() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, event -> onRefreshEvent(event));
    }

    /**
     * Runs when the user taps the switch: checked means guest, unchecked means host. A null or
     * empty lineup shows the empty page, which also hides the list. Otherwise the list is shown
     * and fillViewport is reset to false, undoing showPageEmpty.
     */
    private void updateList() {
        List<FootballLineupThisMatchData> data;
        if (switchView.isChecked()) {
            // 客队
            data = viewModel.getGuestLineup();
        } else {
            // 主队
            data = viewModel.getHostLineup();
        }

        if (data == null || data.isEmpty()) {
            showPageEmpty(AppUtils.getString(R.string.j_w));
        } else {
            hidePageLoading(); // 去掉加载页面 显示列表
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setFillViewport(false);
            adapter.setNewData(data);
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // 访问主客场阵容信息列表  队员的头像和名称
        viewModel.playerList.observe(this, new LiveDataObserver<FootballPlayerListBean>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                onLoadError(errorCode, message);
            }

            @Override
            public void onSuccess(FootballPlayerListBean footballPlayerListBean) {
                onLoadSuccess(footballPlayerListBean, true);
            }
        });
    }

    @Override
    protected void loadData() {
        viewModel.reload();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Hides the loader, ends the refresh animation and shows the error page with the message.
     * Retry on that page calls reload.
     */
    public void onLoadError(int code, String message) {
        // 去掉加载页面
        hidePageLoading();

        finishRefresh();

        // 显示错误页面
        showPageError(message);
    }

    @Override
    protected void initView() {
        scrollView = findView(R.id.scroll_line_up);
        refreshLayout = findView(R.id.smartRefreshLayout); // 刷新控件
        placeholderView = findView(R.id.placeholder); // 占位布局空
        logoImage = findView(R.id.iv_line_up_logo);
        nameText = findView(R.id.tv_line_up_name);
        switchView = findView(R.id.switch_line_up);
        recyclerView = findView(R.id.recycler_football_lineup_this);
        // The retry button on the placeholder's error page reloads through the view model.
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));

        initRefreshLayout();

        // Only pull-down refresh is used; there is no paging.
        setLoadMoreEnabled(false);

    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(FootballLineupTableVM.class);
    }

    @Override
    protected void bindEvent() {
        // updateList reads the switch's new checked state after the click.
        switchView.setOnClickCheckedListener(() -> updateList());
    }

    @Override
    protected void initData() {
        // 默认是主队
        switchView.setChecked(false);

        recyclerView.setVisibility(View.VISIBLE);
        adapter = new FootballLineUpThisAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        // Without arguments nothing is loaded and the refresh event is not subscribed, so the page
        // stays in its initial state.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys give false, 0 or null by Bundle's defaults.
            boolean isHost = bundle.getBoolean("isHost");
            int matchId = bundle.getInt("matchId");
            String queryTeamId = bundle.getString("teamId");
            int seasonId = bundle.getInt("seasonId");

            showPageLoading();

            viewModel.setHostTeam(isHost);
            // The lineup is requested by match. The player list, which carries the coach data, is
            // requested by team and season.
            viewModel.loadLineup(matchId);

            viewModel.loadPlayers(queryTeamId, seasonId);

            subscribeRefreshEvent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_si;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {
    }

    // 点击重试。
    private void onRetryClick(View v) {
        viewModel.reload();
    }

    private void onRefreshEvent(TimeToRefreshScoreDataEvent event) {
        viewModel.reload();
    }

    /**
     * The observer always passes true, so every successful load sets the coach picture and name.
     * The lineup is then chosen from the switch state, as in updateList, and an empty result shows
     * the empty page with empty text.
     */
    public void onLoadSuccess(FootballPlayerListBean playerListBean, boolean success) {
        // 去掉加载页面
        if (success) {
            hidePageLoading();

            // 教练头像和教练名
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, playerListBean.coachPic, logoImage);
            nameText.setText(playerListBean.coachName);
        }

        finishRefresh();

        List<FootballLineupThisMatchData> data;
        if (switchView.isChecked()) {
            // 客队
            data = viewModel.getGuestLineup();
        } else {
            // 主队
            data = viewModel.getHostLineup();
        }

        if (data == null || data.isEmpty()) {
            // 显示空页面
            showPageEmpty("");
        } else {
            hidePageLoading();
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(data);
        }
    }

    // 重载 空布局的显示
    @Override
    public void showPageEmpty(String empty) {
        // After the base empty page is shown, the list is hidden and fillViewport stretches the
        // scroll view's child to its full height so the placeholder fills the page.
        super.showPageEmpty(empty);
        recyclerView.setVisibility(View.GONE);
        scrollView.setFillViewport(true);
    }

}
