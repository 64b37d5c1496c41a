/*
 * Shows a team score ranking screen with one tab per e-sport game turned on in MatchESportConfig,
 * checked in the order Dota, CS, LOL, KOG, and each tab is a ranking fragment created with that
 * game's code. initView finds the pager and tab strip and builds the tabs straight away. The back
 * arrow finishes the activity. If no game is enabled, the pager gets no adapter and the screen
 * shows no tabs.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.config.match.MatchESportConfig;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.match.ui.fragment.CompetitionTeamScoreRankingFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/CompetitionTeamScoreRankingActivity")
public class CompetitionTeamScoreRankingActivity extends BaseESportsActivity {

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Titles filled by initTabs; title i labels the fragment at index i of the local list built
     * alongside it, so both must be appended together.
     */
    private final List<String> tabNames = new ArrayList<>();

    @Override
    protected void initView() {
        viewPager = ( NoScrollViewPager) findView(R.id.vp_match_home);
        tabLayout = (SlidingTabLayout)findView(R.id.stl_match_tab);
        initTabs();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void observeEvent() {

    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // Each enabled game adds its title and its fragment in one step, keeping the two lists the
        // same length and order; for example, with only CS and KOG enabled the titles are the CS
        // and KOG descriptions at indexes 0 and 1.
        if (MatchESportConfig.isDotaEnabled()) {
            tabNames.add(MatchEnum.DOTA.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.DOTA.code));
        }
        if (MatchESportConfig.isCsEnabled()) {
            tabNames.add(MatchEnum.CS.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.CS.code));
        }
        if (MatchESportConfig.isLolEnabled()) {
            tabNames.add(MatchEnum.LOL.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.LOL.code));
        }
        if (MatchESportConfig.isKogEnabled()) {
            tabNames.add(MatchEnum.KOG.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.KOG.code));
        }
        // Stops before touching the pager when nothing was enabled or the lists differ in length,
        // so the tab strip never labels a page that does not exist.
        if (tabNames.isEmpty() || fragments.isEmpty() || tabNames.size() != fragments.size()) {
            return;
        }
        CommonFragmentStateAdapter vpStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(vpStateAdapter);
        // A limit equal to the page count keeps every ranking fragment alive once created, so
        // switching tabs does not reload it.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Titles are bound in the same order the fragments were given to the adapter.
        tabLayout.setViewPager(viewPager, tabNames);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.iv_match_back).setOnClickListener(this::onBackClick);
    }

    /**
     * 点击返回按钮
     * @param v 控件
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_m;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .keyboardEnable(true)
                .init();
    }

}
