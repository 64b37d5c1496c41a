/*
 * Builds the football analysis page of a match detail screen. newInstance copies match, league and
 * team fields from a MatchItemBean into a serializable MatchTeamInfo and stores it in the
 * arguments under "data", and getIntentData reads it back. initView creates three child fragments
 * from that info, binds them to a ViewPager through CommonFragmentStateAdapter and links the
 * SlidingTabLayout to the pager with matching titles. Selecting a tab triggers a vibration.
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
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 比赛详情 --> 足球 --> 分析
 */
public class FootballAnalysisFragment extends BaseRefreshFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MatchTeamInfo matchInfo = null;


    /**
     * Returns null when itemBean is null, so callers must check the result before using it. League
     * name and season id are turned into strings by concatenation with an empty string, so a null
     * field becomes the text "null".
     */
    public static FootballAnalysisFragment newInstance(MatchItemBean itemBean) {
        if (itemBean == null) return null;

        MatchTeamInfo data = new MatchTeamInfo();
        data.setMatchId(String.valueOf(itemBean.getMatchId()));
        data.setLeagueId(itemBean.getLeagueId());
        data.setLeagueName("" + itemBean.leagueName);
        data.setAsiaRate(itemBean.getAsiaRate());
        data.setHostTeamId(itemBean.getHostTeamId());
        data.setHostTeamName(itemBean.getHostTeamName());
        data.setHostTeamLogo(itemBean.getHostTeamLogo());
        data.setGuestTeamId(itemBean.getGuestTeamId());
        data.setGuestTeamName(itemBean.getGuestTeamName());
        data.setGuestTeamLogo(itemBean.getGuestTeamLogo());
        data.setSeasonId("" + itemBean.seasonId);

        FootballAnalysisFragment fragment = new FootballAnalysisFragment();
        Bundle bundle = new Bundle();
        // The key "data" must match the one getIntentData reads.
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Expects the arguments set by newInstance. The fallback keeps matchInfo non-null
        // afterwards, even if the entry is missing.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_3h;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        // createFragments returns null only when matchInfo is null. In that case a toast is shown
        // and the pager gets no adapter.
        List<Fragment> fragments = createFragments();
        List<String> titles = createTitles();
        if (fragments == null) {
            ToastUtils.show(AppUtils.getString(R.string.j_w));
            return;
        }
        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(stateAdapter);
        // The offscreen limit equals the page count (3 here), so every child page is kept alive
        // once created instead of being torn down when swiped away.
        viewPager.setOffscreenPageLimit(stateAdapter.getCount());
        // Titles are matched to pages by index, so createTitles and createFragments must keep the
        // same order and size.
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * All three pages receive the same matchInfo instance. Their order here sets the tab order and
     * must line up with createTitles.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = null;
        if (this.matchInfo != null) {
            fragments = new ArrayList<>(2);
            fragments.add(FBBasicAnaFragment.newInstance(this.matchInfo));
            fragments.add(FBProAnaFragment.newInstance(this.matchInfo));
            fragments.add(FBComparatorFragment.newInstance(this.matchInfo));
        }
        return fragments;
    }

    /**
     * Two titles come from string resources and the third is a literal. Title i labels fragment i
     * from createFragments.
     */
    private List<String> createTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.g_l));
        titles.add(AppUtils.getString(R.string.g_o));
        titles.add("对比面");
        return titles;
    }
}
