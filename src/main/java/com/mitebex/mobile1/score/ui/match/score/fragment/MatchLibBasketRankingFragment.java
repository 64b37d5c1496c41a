/*
 * Shows ranking pages for one season's stage groups. The id comes from the arguments and is
 * replaced by season-select events on the event bus, and each change asks the view model for that
 * season's groups. A successful, non-empty result builds one child page per group inside a pager
 * that can't be swiped, and the group navigator picks the page to show. The placeholder shows the
 * loading, error and empty states, and its retry button repeats the same request.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.api.data.SeasonStageGroup;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.mitebex.mobile1.score.ui.match.widget.SeasonStageGroupLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球排名项
 */
public class MatchLibBasketRankingFragment extends BaseRefreshIntervalFragment {

    /**
     * 状态视图
     */
    private PlaceholderView placeholderView;

    /**
     * 阶段信息
     */
    private List<SeasonStageGroup> stageGroups;


    /**
     * 小组阶段局部导航器布局视图
     */
    private SeasonStageGroupLayout stageGroupLayout;

    /**
     * VIEW PAGER
     */
    private NoScrollViewPager viewPager;

    /**
     * 视图模型
     */
    private MatchLibIntegralVM viewModel;

    /**
     * 赛季主键ID
     */
    private String leagueId;

    /**
     * Empty public constructor so the framework can re-create the fragment; callers use
     * newInstance so the arguments are present.
     */
    public MatchLibBasketRankingFragment() {


    }

    /**
     * 渲染分组信息
     */
    private void populateGroups(List<SeasonStageGroup> groups) {
        stageGroupLayout.setData(groups);
        // The navigator shows when there are two or more groups and hides for exactly one. Only
        // non-empty lists reach here, so null never gets this far.
        if (groups != null && groups.size() != 1) {
            stageGroupLayout.setVisibility(View.VISIBLE);
        } else {
            stageGroupLayout.setVisibility(View.GONE);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        if (groups != null) {
            for (SeasonStageGroup group : groups) {
                // The promotion flag picks the page type. Every page gets its group id and the
                // current leagueId, so after a season change new pages load the new season.
                if (group.isPromotionFlag()) {
                    fragmentList.add(MatchLibBasketPromotionFragment.newInstance(group.getGroupId(), leagueId));
                } else {
                    fragmentList.add(MatchLibBasketIntegralFragment.newInstance(group.getGroupId(), leagueId));
                }
            }
        }
        // A new adapter on the child fragment manager replaces the old one on every load, so the
        // pages are rebuilt from scratch.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * 创建新实例
     */
    public static MatchLibBasketRankingFragment newInstance(String leagueId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_LEAGUE_ID", leagueId);
        MatchLibBasketRankingFragment fragment = new MatchLibBasketRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        stageGroupLayout.setGroupItemListener(new SeasonStageGroupLayout.OnGroupItemListener() {
            @Override
            public void onGroupItemSelected(SeasonStageGroup group, int index) {
                // The navigator index maps straight to a pager page because both are built from
                // the same list in the same order.
                viewPager.setCurrentItem(index);
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reshows loading and repeats the request for the current id; the
                // seasonStagesWrap observer handles the result.
                showPageLoading();
                viewModel.loadSeasonStages(leagueId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vl;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Loading shows first; both result branches in observeEvent hide it.
        showPageLoading();
        viewModel.loadSeasonStages(leagueId);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        // Missing argument falls back to "". getArguments is dereferenced directly, so creating
        // the fragment without newInstance would throw here.
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID", "");
    }

    @Override
    protected void initView() {
        stageGroupLayout = findViewById(R.id.seasonStageGroupLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholderView = findViewById(R.id.placeholder);
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason season) {
                        // Ignores null seasons and empty ids. Otherwise it swaps the id and
                        // reloads with no loading indicator; retries then use the new id too.
                        if (season != null && !TextUtils.isEmpty(season.getSeasonId())) {
                            leagueId = season.getSeasonId();
                            viewModel.loadSeasonStages(leagueId);
                        }
                    }
                });

        viewModel.seasonStagesWrap.observe(this, new LiveDataObserver<List<SeasonStageGroup>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Clears both loading indicators before showing the error text in the placeholder.
                super.onError(errorCode, errorMsg);
                hideDialogLoading();
                hidePageLoading();
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(List<SeasonStageGroup> groups) {
                stageGroups = groups;
                hideDialogLoading();
                hidePageLoading();
                // Only a non-empty list rebuilds the pages. An empty or null list shows the empty
                // state instead.
                if (groups != null && groups.size() > 0) {
                    populateGroups(groups);
                } else {
                    showPageEmpty();
                }
            }
        });

    }

    @Override
    public boolean enableLazyData() {
        // Opts into the base class's lazy data loading.
        return true;
    }
}
