/*
 * Hosts a two-page pager: the full football index at position 0 and the no-hot variant at position
 * 1, with a league tab layout above that starts hidden. onResume rebuilds the tab titles from
 * ScoreTabUtil only when a change has been flagged, then returns tab and pager to the first item.
 * It then reports the current league tab's tag to TagIndexManager. onResume may also show a
 * two-step guide, attaches vibration to the tab layout, and starts behaviour reporting, which
 * onPause stops. getPageName and isNoHotTabShowing read the tab and pager state.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.entity.BaseBehavior;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.manager.BehaviorReportManger;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.mitebex.mobile1.score.util.ScoreTabUtil;
import com.mitebex.mobile1.utils.TagIndexManager;

import java.util.ArrayList;
import java.util.List;

// 五大联赛一级页面fragment
public class MatchTopFootballLeagueFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();


    private List<ScoreLeagueTabBean> leagueTabs;
    private CommonFragmentStateAdapter pagerAdapter;
    private int currentTabIndex;

    /**
     * The stored flag defaults to true when absent, so this guide runs only when the flag is
     * stored as false. It is written back as true before showing. When the first guide page is
     * removed, a second guide highlights the first child's tab layout, or is skipped if that view
     * is null.
     */
    private void showGuideIfNeeded() {

        if (!AndroidSpUtils.getBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true)) {
            AndroidSpUtils.put("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true);
            NewbieGuide.with(getActivity()).setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onRemoved(Controller controller) {

                            if (getGuideTargetView() == null)
                                return;
                            NewbieGuide.with(getActivity()).setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
//控制是否总是可以显示指引
                                    .alwaysShow(true)
                                    .addGuidePage(GuidePage.newInstance()
                                            .addHighLight(getGuideTargetView(), new RelativeGuide(R.layout.guide_football_index_tab, Gravity.BOTTOM, 30))
                                    ).show();
                        }

                        @Override
                        public void onShowed(Controller controller) {

                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(tabLayout, new RelativeGuide(R.layout.guide_league_tab, Gravity.BOTTOM, 30))
                    ).show();
        }

    }

    private View getGuideTargetView() {
        // Index 0 holds the FootballIndexFragment added first in initData, so this returns its tab
        // layout; any other type yields null.
        Fragment fragment = ListUtil.get(fragments, 0);
        if (fragment instanceof BaseIndexFragment) {
            BaseIndexFragment indexFragment = (BaseIndexFragment) fragment;

            return indexFragment.getTabLayout();

        }
        return null;
    }

    /**
     * Joins the page-name parts. With the tab layout visible, tab title A and child title B give
     * "足球-A-B".
     */
    String separator = "-";


    private List<ScoreLeagueTabBean> loadLeagueTabs() {
        return ScoreTabUtil.getFootballTabs();
    }

    public static MatchTopFootballLeagueFragment newInstance() {
        return new MatchTopFootballLeagueFragment();
    }

    private void initTabLayout() {
        leagueTabs = loadLeagueTabs();
        // The tab layout always starts hidden here, and only onResume can show it, after a flagged
        // tab change with a non-empty tab list.
        tabLayout.setVisibility(View.GONE);
        tabLayout.getDrawingCache();
    }

    private void resetViewPager() {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_top_football_league;
    }

    /**
     * 获取页面埋点类名
     */
    public String getPageName() {
        List<String> data = new ArrayList<>();
        data.add("足球");
        // Before initView has found the tab layout, the name is an empty string.
        if (tabLayout == null)
            return "";
        if (tabLayout.getVisibility() == View.VISIBLE) {
            // When visible, the league tab title is added between "足球" and the child's title. The
            // hidden branch skips it. Only FootballIndexFragment pages, including the no-hot
            // subclass, add a child title.
            int currentTab = tabLayout.getCurrentTab();
            data.add(tabLayout.getTitleView(currentTab).getText().toString());
            int currentItem = viewPager.getCurrentItem();
            Fragment fragment = fragments.get(currentItem);
            if (fragment instanceof FootballIndexFragment) {
                data.add(((FootballIndexFragment) fragment).getCurrentTitle());
            }
            return StringUtils.join(separator, data);


        } else {

            int currentItem = viewPager.getCurrentItem();
            Fragment fragment = fragments.get(currentItem);
            if (fragment instanceof FootballIndexFragment) {
                data.add(((FootballIndexFragment) fragment).getCurrentTitle());
            }
            return StringUtils.join(separator, data);
        }
    }


    @Override
    protected void initData() {
        ScoreTabUtil.setTabChanged(false);
        // The order fixes pager positions 0 and 1, which getGuideTargetView and isNoHotTabShowing
        // rely on. Clearing the change flag first means onResume rebuilds titles only for a change
        // reported after this point.
        fragments.add(FootballIndexFragment.newInstance());

        fragments.add(FootBallIndexNoHotFragment.newInstance4());
        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // leagueTabs is loaded in initTabLayout, after the pager already points at position 0.
        resetViewPager();
        initTabLayout();
    }

    @Override
    protected void initView() {
        // initData uses both views, so they must be found before it runs.
        tabLayout = getView().findViewById(R.id.sTabLayoutLeague);
        viewPager = getView().findViewById(R.id.vpMatchContainer);
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * 联赛标签可见且当前页为无热门页时返回true
     */
    public boolean isNoHotTabShowing() {
        // True only while the league tabs are visible and the pager shows position 1, the no-hot
        // instance.
        return tabLayout != null
                && tabLayout.getVisibility() == View.VISIBLE
                && fragments.get(viewPager.getCurrentItem()) instanceof FootBallIndexNoHotFragment;
    }

    @Override
    public void onPause() {
        // Pairs with startReport at the end of onResume.
        BehaviorReportManger.getInstance().stopReport(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        /*新手指引*/
        showGuideIfNeeded();
        VibratorManager.INSTANCE.attachShock(tabLayout);

        // The flag is cleared before rebuilding, so a single change leads to exactly one rebuild.
        if (ScoreTabUtil.isTabChanged()) {
            //标志位置为false
            ScoreTabUtil.setTabChanged(false);
            //init tabLayout with viewpager
            if (pagerAdapter != null) {
                // A null adapter means initData has not run; the rebuild is skipped but the flag
                // stays cleared.
                leagueTabs = loadLeagueTabs();
                //init tabLayout
                if (ListUtil.isEmpty(leagueTabs)) {
                    tabLayout.setVisibility(View.GONE);
                    tabLayout.getDrawingCache();
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    tabLayout.setTitles(ScoreTabUtil.getTitles(leagueTabs));
                }
                // After new titles, both the tab layout and the pager go back to the first item.
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            }
        }
        // When the tab layout is hidden, currentTabIndex keeps its last value. It indexes
        // leagueTabs, so current tab 2 reports leagueTabs.get(2).getTag().
        if (!ListUtil.isEmpty(leagueTabs)) {
            if (tabLayout.getVisibility() == View.VISIBLE) {
                currentTabIndex = tabLayout.getCurrentTab();
            }
            TagIndexManager.getInstance().updateTag(2, leagueTabs.get(currentTabIndex).getTag(), true);
        }

        BehaviorReportManger.getInstance().startReport(BaseBehavior.BehaviorType.HOME_TAG);
    }

}
