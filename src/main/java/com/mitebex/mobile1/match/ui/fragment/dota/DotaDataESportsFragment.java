/*
 * Hosts two child fragments for match data, head-to-head history and recent data, as swipeable
 * tabs. getIntentData reads the MatchInfo from the arguments, and initView finds the ViewPager and
 * tab layout before initTabs builds the pages. Both child fragments are created from that same
 * MatchInfo. The remaining lifecycle hooks are left empty.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "电竞"细节-数据页面<br>
 * 该类主要是把DotaData*Fragment汇集在一起
 */
@Route(path = "/E_MATCH/DotaDataESportsFragment")
public class DotaDataESportsFragment extends BaseESportsFragment {
    /**
     * 滑动的ViewPager
     */
    private ViewPager viewPager;
    /**
     * 对应的滑动标题
     */
    private SlidingTabLayout tabLayout;
    /**
     * 比赛信息，从参数中读取
     */
    private MatchInfo matchInfo;

    /**
     * 初始化标签页<br/>
     * 为viewPager设置适配器并与tabLayout绑定
     */
    private void initTabs() {
        // Title order must match the order the fragments are added below, since tab n shows
        // fragment n.
        String[] titles = {"历史交手", "近期数据"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DotaDataHistoryESportsFragment.newInstance(matchInfo));
        fragments.add(DotaDataRecentESportsFragment.newInstance(matchInfo));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setSnapOnTabClick(true);
        // With the limit equal to the page count (2), both pages are kept alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());

        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    //类的静态方法

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataESportsFragment fragment = new DotaDataESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        matchInfo = args.getParcelable("MATCH_INFO");
        // An empty MatchInfo stands in when the argument is missing, so the child fragments never
        // receive null. If the Bundle itself is null, matchInfo stays null.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j_w;
    }

    @Override
    protected void initView() {
        // Both views must be found before initTabs runs, because it uses them directly.
        tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);
        viewPager = (ViewPager) findView(R.id.vp_viewPager);
        initTabs();
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initData() {

    }
}
