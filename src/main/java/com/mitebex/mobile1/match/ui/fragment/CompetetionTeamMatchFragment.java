/*
 * Shows two CompetetionTeamRecentMatchFragment pages for the same league and sport, created with
 * true and false, in a pager switched by two text tabs. initView finds the views and sets the
 * first backgrounds. initData builds the pager and marks the team tab as selected. Each tab click
 * vibrates, changes the page, and swaps the selected state, the skin background and the text color
 * of both tabs.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamMatchFragment extends BaseESportsFragment {

    private NoScrollViewPager viewPager;
    private TextView tabTeam;
    private TextView tabCountry;
    /**
     * Set from the arguments in getIntentData; setupViewPager reads these ids, so getIntentData
     * must run before initData.
     */
    private int leagueId;
    private int sportId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competetion_team_match;
    }


    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initData() {

        setupViewPager();
        // The starting selection matches page 0; the matching backgrounds were already set in
        // initView.
        tabTeam.setSelected(true);
        tabCountry.setSelected(false);
        tabTeam.setTextColor(getResources().getColor(R.color.white));
        tabCountry.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void initView() {
        tabTeam = findView(R.id.tvTeam);
        tabCountry = findView(R.id.tvCountry);
        viewPager = findView(R.id.vp_match_sub);

        // Backgrounds are resolved through SkinCompatResources, while text colors come from
        // getResources directly.
        tabTeam.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_tab_selected));
        tabCountry.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_tab_unselected));
    }

    @Override
    protected void observeEvent() {

    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Page 0 is built with true and page 1 with false; the tab handlers depend on this order
        // when they select index 0 or 1.
        fragmentList.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId, sportId, true));

        fragmentList.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId, sportId, false));
        CommonFragmentStateAdapter viewPagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // The offscreen limit equals the page count (2), so neither page is released while the
        // other shows.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Page changes are made by the tab listeners set just below.
        viewPager.setScroll(false);
        //点击事件
        tabTeam.setOnClickListener(this::onTeamTabClick);
        tabCountry.setOnClickListener(this::onCountryTabClick);

    }

    /**
     * Vibrates, selects page 0, and gives the team tab the selected background and white text.
     */
    private void onTeamTabClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        viewPager.setCurrentItem(0);
        tabTeam.setSelected(true);
        tabCountry.setSelected(false);
        tabTeam.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_tab_selected));
        tabCountry.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_tab_unselected));
        tabTeam.setTextColor(getResources().getColor(R.color.white));
        tabCountry.setTextColor(getResources().getColor(R.color.color_959db0));


    }

    /**
     * The mirror of onTeamTabClick: it selects page 1 and moves the selected styling to the
     * country tab.
     */
    private void onCountryTabClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        tabTeam.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_tab_unselected));
        tabCountry.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_tab_selected));
        viewPager.setCurrentItem(1);
        tabTeam.setSelected(false);
        tabCountry.setSelected(true);
        tabTeam.setTextColor(getResources().getColor(R.color.color_959db0));
        tabCountry.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Packs the league and sport ids into the arguments that getIntentData reads back.
     */
    public static CompetetionTeamMatchFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);

        CompetetionTeamMatchFragment fragment = new CompetetionTeamMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads arguments without a null check; newInstance always sets them.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }


}
