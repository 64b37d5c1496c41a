/*
 * Shows the host activity's selected season year above a list of the team's scheduled matches,
 * with the time and round on one line and the teams and score on the next. The team and sport ids
 * come from the factory and the arguments. The season and its year come from
 * MatchLibTeamDetailActivity, whose view model is shared here. initData sets the label and starts
 * loadData. The matchPlans live data then delivers to showPlans, which rebuilds the rows or shows
 * the error or empty page. Pull-to-refresh and retry call loadData again with the same ids.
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

import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 球队概况：当前赛季与本赛季的赛程（时间、轮次、主客队与比分）。赛季取自 MatchLibTeamDetailActivity。
 */
public class MatchLibTeamDetailInfoFragment extends BaseRefreshFragment {

    /**
     * Taken from the teamId argument in initData, where a missing key reads as 0.
     */
    private int teamId;
    private String seasonId = "";
    /**
     * Defaults to 1 when neither the factory nor the arguments supply a value.
     */
    private int sportId = 1;
    private MatchLibTeamDetailVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    /**
     * Created in viewBindRootView; setSeasonYear does nothing before that.
     */
    private TextView seasonText;
    private LinearLayout planContainer;

    /**
     * Stores the ids in fields and in the arguments. seasonId is kept only in the field and is
     * replaced in initData.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailInfoFragment fragment = new MatchLibTeamDetailInfoFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示所选赛季的年份。
     */
    public void setSeasonYear(String year) {
        // The guard exists because this public method may be called before the view tree exists.
        if (seasonText != null) {
            // A null or empty year clears the label; any other year is shown after the prefix 赛季
            // and a space.
            seasonText.setText(TextUtils.isEmpty(year) ? "" : "赛季 " + year);
        }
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
        // The season label and the plan rows share one padded column, so both scroll together.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dipToPx(12f);
        content.setPadding(padding, padding, padding, padding);
        seasonText = new TextView(context);
        seasonText.setTextColor(Color.parseColor("#FF333333"));
        content.addView(seasonText);
        planContainer = new LinearLayout(context);
        planContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(planContainer);
        scrollView.addView(content);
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
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        setLoadMoreEnabled(false);
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
    }

    @Override
    protected void observeEvent() {
        viewModel.matchPlans.observe(getViewLifecycleOwner(), this::showPlans);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing teamId reads as 0 here, whereas the lineup page keeps the factory value.
            teamId = args.getInt("teamId");
            sportId = args.getInt("sportId", 1);
        }
        // The cast requires a MatchLibTeamDetailActivity host and throws otherwise.
        MatchLibTeamDetailActivity activity = (MatchLibTeamDetailActivity) getActivity();
        seasonId = activity.getSeasonId();
        // Without a selected season, the label keeps whatever text it already had.
        if (activity.getSelectedSeason() != null) {
            setSeasonYear(activity.getSelectedSeason().getYear());
        }
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        viewModel.loadMatchPlans(teamId, seasonId, sportId);
    }

    private void showPlans(LiveDataResult<List<MatchPlanBean>> result) {
        // Both loaders are stopped first, so every outcome ends the refresh.
        finishRefresh();
        hidePageLoading();
        // Rows are cleared before the success check, so an error or empty result never leaves old
        // plans visible.
        planContainer.removeAllViews();
        if (result == null || !result.isSuccessed()) {
            showPageError(result == null ? null : result.getErrorMsg());
            return;
        }
        List<MatchPlanBean> plans = result.getData();
        if (plans == null || plans.isEmpty()) {
            showPageEmpty();
            return;
        }
        hidePage();
        int padding = DisplayUtil.dipToPx(8f);
        for (MatchPlanBean plan : plans) {
            TextView row = new TextView(getContext());
            row.setPadding(0, padding, 0, padding);
            row.setTextColor(Color.parseColor("#FF505B71"));
            // Each missing part becomes a dash. For example, time T, null round, host H, scores 2
            // and 1, and guest G give "T  -" then "H  2 - 1  G" on a second line.
            row.setText(text(plan.getMatchTime()) + "  " + text(plan.getRound()) + "\n"
                    + text(plan.getHostTeamName()) + "  " + text(plan.getHostTeamScore()) + " - "
                    + text(plan.getGuestTeamScore()) + "  " + text(plan.getGuestTeamName()));
            planContainer.addView(row);
        }
    }

    /**
     * Null or empty becomes a dash so the score line keeps its shape.
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
