/*
 * Lists a team's squad as shirt number, name and position rows under a header, in a
 * pull-to-refresh scroll view built in code. Team and sport ids come from the factory and the
 * arguments. The season comes from the host MatchLibTeamDetailActivity, whose view model is shared
 * with this page. initData collects these values and calls loadData, and the lineupPlayers live
 * data feeds showPlayers, which fills the rows or switches the placeholder to error or empty.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.mitebex.mobile1.baselib.api.data.LineupPlayer;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 足球球队阵容：本赛季的球员（号码、姓名、位置）。赛季取自 MatchLibTeamDetailActivity。
 */
public class MatchLibTeamDetailLineupFooterBallFragment extends BaseRefreshFragment {

    /**
     * Set by the factory. initData keeps this value when the teamId argument is missing.
     */
    private int teamId;
    private String seasonId = "";
    /**
     * Starts at 1 and stays there if neither the factory nor the arguments override it.
     */
    private int sportId = 1;
    private MatchLibTeamDetailVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private LinearLayout playerContainer;

    /**
     * The ids go into both fields and arguments, so they survive when the fragment is re-created
     * from its arguments.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupFooterBallFragment fragment = new MatchLibTeamDetailLineupFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        NestedScrollView scrollView = new NestedScrollView(context);
        playerContainer = new LinearLayout(context);
        playerContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dipToPx(12f);
        // Padding is 12dp on every side, and each row adds 8dp above and below.
        playerContainer.setPadding(padding, padding, padding, padding);
        scrollView.addView(playerContainer);
        refreshLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholderView = new PlaceholderView(context);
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
    protected void initVM() {
        // The host must be MatchLibTeamDetailActivity or the cast throws. The view model instance
        // belongs to the activity.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        setLoadMoreEnabled(false);
        // Retry shows the page loader and reloads with the current ids and season.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
    }

    @Override
    protected void observeEvent() {
        // Observed with the view lifecycle, so delivery stops once the view is destroyed.
        viewModel.lineupPlayers.observe(getViewLifecycleOwner(), this::showPlayers);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Defaults are the current field values, so factory values hold when the arguments
            // lack a key.
            teamId = args.getInt("teamId", teamId);
            sportId = args.getInt("sportId", sportId);
        }
        // The season is read from the activity each time initData runs, overriding the factory
        // value.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        viewModel.loadLineupPlayers(teamId, seasonId, sportId);
    }

    private void showPlayers(LiveDataResult<List<LineupPlayer>> result) {
        // Both loaders are stopped before branching, so every outcome ends the refresh.
        finishRefresh();
        hidePageLoading();
        if (result == null || !result.isSuccessed()) {
            showPageError(result == null ? null : result.getErrorMsg());
            return;
        }
        // Clearing follows the success check, so on failure the old rows remain beneath the error
        // page.
        playerContainer.removeAllViews();
        List<LineupPlayer> players = result.getData();
        if (players == null || players.isEmpty()) {
            showPageEmpty();
            return;
        }
        hidePage();
        // The header uses four-space separators to match the data rows below it.
        playerContainer.addView(row("号码    球员    位置", "#FF333333"));
        for (LineupPlayer player : players) {
            // Missing fields show as dashes. For example, number 9, name A and a null position
            // give "9    A    -".
            playerContainer.addView(row(text(player.getShirtNumber()) + "    " + text(player.getPlayerName()) + "    "
                    + text(player.getPosition()), "#FF505B71"));
        }
    }

    /**
     * Shared by the header and the rows. The color string is parsed with Color.parseColor and must
     * be a valid #AARRGGBB value.
     */
    private TextView row(String content, String color) {
        TextView row = new TextView(getContext());
        int padding = DisplayUtil.dipToPx(8f);
        row.setPadding(0, padding, 0, padding);
        row.setTextColor(Color.parseColor(color));
        row.setText(content);
        return row;
    }

    /**
     * Null or empty becomes a dash so no column disappears.
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
