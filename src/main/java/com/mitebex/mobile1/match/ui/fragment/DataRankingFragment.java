/*
 * Hosts a league's ranking pages in a tab strip over a pager: team, then player, then map ranking
 * for CS or hero ranking for other sports. leagueId and sportId come from the arguments and are
 * passed to each child page, except the map page, which gets only leagueId. initData builds the
 * pages and titles, binds them to the tabs and vibrates on each new tab selection.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.tab.OnTabSelectListener;
import com.mitebex.mobile1.common.widget.ScoreInfoTabLayout;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataRankingFragment extends BaseESportsFragment {
    private NoScrollViewPager viewPager;
    private ScoreInfoTabLayout tabLayout;

    private long leagueId;
    private int sportId;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        // Without arguments, both ids keep their default of 0.
        if (arguments == null) {
            return;
        }
        leagueId =arguments.getLong("leagueId");
        sportId = arguments.getInt("sportId");
    }

    /**
     * getIntentData reads both values back under the same keys.
     */
    public static DataRankingFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        DataRankingFragment fragment = new DataRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_a;
    }


    /**
     * Only looks up the pager and tab strip; initTabs fills them later from initData.
     */
    @Override
    protected void initView() {
        viewPager = findView(R.id.vp_match_sub);
        tabLayout = findView(R.id.stl_tabLayout);

    }

    @Override
    protected void initData() {
        initTabs();
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void observeEvent() {

    }


    private void initTabs() {
        final List<Fragment> fragmentList = new ArrayList<>();
        final String[] titles;
        // titles and fragmentList are filled in the same order, so title i labels page i.
        if (sportId == MatchEnum.CS.code) {
            titles = new String[]{"战队榜", "选手榜", "地图榜"};
            fragmentList.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            fragmentList.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            fragmentList.add(MapRankingFragment.newInstance(leagueId));
        } else {
            titles = new String[]{"战队榜", "选手榜", "英雄榜"};
            fragmentList.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            fragmentList.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            fragmentList.add(HeroRankingFragment.newInstance(leagueId, sportId));
        }

        CommonFragmentStateAdapter vpAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(),
                fragmentList, java.util.Arrays.asList(titles));
        viewPager.setAdapter(vpAdapter);
        // A limit equal to the page count, three here, keeps every other page retained instead of
        // destroyed when tabs change.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        tabLayout.setViewPager(viewPager);
        // Indicator drawables are looked up through SkinCompatResources so they follow the current
        // skin.
        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.e_p));
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.r_g));
        tabLayout.setSnapOnTabClick(true);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only a new selection vibrates; reselecting the current tab does nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setScroll(false);
    }
}
