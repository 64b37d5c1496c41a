/*
 * Hosts two analysis tabs, basic and professional, in a ViewPager driven by a sliding tab strip.
 * newInstance copies the match's ids, names, logos, league and rate into a MatchTeamInfo stored
 * under the "data" argument; getIntentData restores it, and initView hands the same object to both
 * child fragments, so getIntentData must run before initView.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class BasketballAnalysisFragment extends BaseRefreshFragment {

    /**
     * Never null after getIntentData: a missing argument is replaced by an empty instance, so the
     * child fragments always receive an object.
     */
    private MatchTeamInfo matchTeamInfo;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The order here must match createTitles, since the tab strip pairs titles with pages by
     * index.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>(2);
        //基础分析
        fragments.add(BBBasicAnaFragment.newInstance(matchTeamInfo));
        //专业分析
        fragments.add(BBProAnaFragment.newInstance(matchTeamInfo));
        return fragments;
    }

    private List<String> createTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.basic_analysis));
        titles.add(AppUtils.getString(R.string.pro_analysis));
        return titles;
    }

    /**
     * Returns null for null input, so callers must check the result. The numeric match id is
     * stored as a String, so 1024 becomes "1024".
     */
    public static BasketballAnalysisFragment newInstance(MatchItemBean data) {
        if (data == null) {
            return null;
        }
        MatchTeamInfo matchTeamInfo = new MatchTeamInfo();
        matchTeamInfo.setMatchId(String.valueOf(data.getMatchId()));
        matchTeamInfo.setLeagueId(data.getLeagueId());
        matchTeamInfo.setAsiaRate(data.getAsiaRate());
        matchTeamInfo.setHostTeamId(data.getHostTeamId());
        matchTeamInfo.setHostTeamName(data.getHostTeamName());
        matchTeamInfo.setHostTeamLogo(data.getHostTeamLogo());
        matchTeamInfo.setGuestTeamId(data.getGuestTeamId());
        matchTeamInfo.setGuestTeamName(data.getGuestTeamName());
        matchTeamInfo.setGuestTeamLogo(data.getGuestTeamLogo());
        Bundle bundle = new Bundle();
        BasketballAnalysisFragment basketballAnalysisFragment = new BasketballAnalysisFragment();
        bundle.putSerializable("data", matchTeamInfo);
        basketballAnalysisFragment.setArguments(bundle);

        return basketballAnalysisFragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_analysis;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        List<Fragment> fragments = createFragments();
        List<String> titles = createTitles();
        // The child fragment manager scopes both pages to this fragment.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // An off-screen limit equal to the page count (2) means neither tab is destroyed while the
        // other is shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect ( int position){
                // Only a newly selected tab vibrates; reselecting the current tab does nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect ( int position){

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void bindEvent() {

    }
}
