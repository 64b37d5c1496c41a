/*
 * Shows a season's team stat leaders as a scrolling list of plain text rows, built in code rather
 * than from a layout. The season id comes from the arguments. loadData asks the view model picked
 * by infoVMClass to fetch that season, and seasonTeamStatLiveData passes the result to
 * onSeasonTeamStat. That method either redraws the list or switches the placeholder to error or
 * empty. Pull-to-refresh, the error page's retry and a season picked on the
 * KEY_MATCH_LIB_SEASON_SELECT bus channel all reload with the current seasonId.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.api.BaseMatchLibInfoVM;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 足球联赛概况：本赛季的球队统计（每项列出领先的球队与次席球队）。切换赛季后重新加载。
 */
public class MatchLibInfoFootballFragmentNew extends BaseRefreshFragment {

    /**
     * Set in initVM. observeEvent and loadData use it without a null check, so initVM must run
     * before them.
     */
    private BaseMatchLibInfoVM viewModel;
    /**
     * Stays empty until getIntentData reads the argument or a season event replaces it. An empty
     * id is still passed to loadMatchLibData.
     */
    private String seasonId = "";
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    /**
     * Holds the rendered rows, which are rebuilt from scratch on each successful result.
     */
    private LinearLayout statContainer;

    public static MatchLibInfoFootballFragmentNew newInstance(String seasonId) {
        MatchLibInfoFootballFragmentNew fragment = new MatchLibInfoFootballFragmentNew();
        fragment.setArguments(seasonArgs(seasonId));
        return fragment;
    }

    /**
     * Shared by both factories so the argument key always matches the one getIntentData reads.
     */
    static Bundle seasonArgs(String seasonId) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_SEASON_ID", seasonId);
        return args;
    }

    /**
     * 取数据用的 VM，篮球页换成篮球的。
     */
    protected Class<? extends BaseMatchLibInfoVM> infoVMClass() {
        return MatchLibInfoFootballVM.class;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because no layout resource is used; the view tree comes from viewBindRootView.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // The placeholder is added after the refresh layout, so the FrameLayout draws it on top of
        // the list and it covers the list while shown.
        FrameLayout root = new FrameLayout(getContext());
        refreshLayout = new SmartRefreshLayout(getContext());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        NestedScrollView scrollView = new NestedScrollView(getContext());
        statContainer = new LinearLayout(getContext());
        statContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dipToPx(12f);
        // There is no top padding here because each stat title carries its own 16dp top padding.
        statContainer.setPadding(padding, 0, padding, padding);
        scrollView.addView(statContainer);
        refreshLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholderView = new PlaceholderView(getContext());
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            // A missing key falls back to the empty string, so seasonId is never null after this.
            seasonId = getArguments().getString("MATCH_LIB_SEASON_ID", "");
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(infoVMClass());
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        setLoadMoreEnabled(false);
        // Retry shows the full-page loader first, then reloads with whatever seasonId currently
        // holds.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
    }

    @Override
    protected void observeEvent() {
        viewModel.seasonTeamStatLiveData.observe(getViewLifecycleOwner(), this::onSeasonTeamStat);
        // Events with a null season or an empty id are ignored and the current season is kept; any
        // other event switches the season and reloads the page.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(getViewLifecycleOwner(), season -> {
            if (season != null && !TextUtils.isEmpty(season.getSeasonId())) {
                seasonId = season.getSeasonId();
                showPageLoading();
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        viewModel.loadMatchLibData(seasonId);
    }

    private void onSeasonTeamStat(LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result) {
        // Both the refresh spinner and the page loader are stopped first, so a load started by
        // either one ends here whatever the outcome.
        finishRefresh();
        hidePageLoading();
        if (result == null || !result.isSuccessed()) {
            // A null result shows the error page with a null message.
            showPageError(result == null ? null : result.getErrorMsg());
            return;
        }
        // Clearing comes after the success check, so on failure the earlier rows stay in the
        // container beneath the error page.
        statContainer.removeAllViews();
        List<MatchLibInfoSeasonTeamStatItem> items = result.getData();
        if (items == null || items.isEmpty()) {
            showPageEmpty();
            return;
        }
        hidePage();
        int padding = DisplayUtil.dipToPx(8f);
        for (MatchLibInfoSeasonTeamStatItem item : items) {
            TextView name = new TextView(getContext());
            name.setText(item.getName());
            name.setTextColor(Color.parseColor("#FF333333"));
            // Padding is 8dp in pixels, so the title gets 16dp above (doubled) and 4dp below
            // (halved with integer division).
            name.setPadding(0, padding * 2, 0, padding / 2);
            statContainer.addView(name);
            statContainer.addView(teamLine(item.getTeamName(), item.getTeamDesc()));
            // The runner-up line is added only when a second team name exists; a second
            // description alone adds nothing.
            if (!TextUtils.isEmpty(item.getSecondTeamName())) {
                statContainer.addView(teamLine(item.getSecondTeamName(), item.getSecondTeamDesc()));
            }
        }
    }

    private TextView teamLine(String team, String desc) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.parseColor("#FF505B71"));
        // A null team becomes empty text, and the description follows four spaces only if it is
        // non-empty. For example, team A with desc 12 gives "A    12", and with an empty desc just
        // "A".
        line.setText((team == null ? "" : team) + (TextUtils.isEmpty(desc) ? "" : "    " + desc));
        return line;
    }
}
