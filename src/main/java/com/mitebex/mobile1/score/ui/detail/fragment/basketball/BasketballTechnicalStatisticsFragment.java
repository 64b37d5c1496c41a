/*
 * Shows a basketball technical-statistics page from its layout. initView looks up the placeholder
 * and fifteen ComparedView rows, each compared statistic having its own view id. initData reads
 * the fragment arguments and switches to the statistics-unavailable placeholder when they hold a
 * positive "season" int; otherwise the page is left as inflated.
 */
package com.mitebex.mobile1.score.ui.detail.fragment.basketball;

import android.os.BaseBundle;
import android.view.View;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.component.widget.ComparedView;

public class BasketballTechnicalStatisticsFragment extends BaseFragment {

    /**
     * Handed out through getPlaceholderView; it stays null until initView runs.
     */
    private PlaceholderView placeholderView;

    private ComparedView scoreView;
    private ComparedView shootView;
    private ComparedView fieldGoalView;
    private ComparedView threePointsView;
    private ComparedView hitThreePointsView;
    private ComparedView penaltyView;
    private ComparedView freeGoalView;
    private ComparedView reboundView;
    private ComparedView offensiveReboundView;
    private ComparedView defensiveReboundView;
    private ComparedView assistsView;
    private ComparedView stealView;
    private ComparedView capView;
    private ComparedView mistakeView;
    private ComparedView timePossessionView;

    /**
     * Puts the localized statistics-unavailable text on the placeholder page.
     */
    private void showEmptyPage() {
        showPageEmpty(AppUtils.getString(R.string.statistics_unavailable));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_technical_statistics;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        BaseBundle bundle = getArguments();
        // getArguments is null when no arguments were set, and getInt returns 0 for a missing key,
        // so either case leaves the page alone; with season = 2, for example, the empty page is
        // shown.
        if (bundle != null && bundle.getInt("season") > 0) {
            showEmptyPage();
        }
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        scoreView = findView(R.id.compared_score);
        shootView = findView(R.id.compared_shoot);
        fieldGoalView = findView(R.id.compared_field_goal);
        threePointsView = findView(R.id.compared_three_points);
        hitThreePointsView = findView(R.id.compared_hit_three_points);
        penaltyView = findView(R.id.compared_penalty);
        freeGoalView = findView(R.id.compared_free_goal);
        reboundView = findView(R.id.compared_rebound);
        offensiveReboundView = findView(R.id.compared_rebound_offensive);
        defensiveReboundView = findView(R.id.compared_rebound_defensive);
        assistsView = findView(R.id.compared_assists);
        stealView = findView(R.id.compared_steal);
        capView = findView(R.id.compared_cap);
        mistakeView = findView(R.id.compared_mistake);
        timePossessionView = findView(R.id.compared_time_possession);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }
}
