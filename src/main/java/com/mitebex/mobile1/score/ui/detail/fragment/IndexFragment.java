/*
 * Hosts three odds tabs for a match. It reads IndexParams and the match, copies the team names
 * into the params, builds one IndexSubFragment per category 1 to 3 in a ViewPager with a
 * SlidingTabLayout, and starts a single index load on IndexVM. The sub pages observe that view
 * model's data through this parent fragment, and each picks its own type from it.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.adapter.IndexPagerAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.IndexVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛详情的“指数”页：让球（篮球让分）、欧指（胜负）、大小球（总分）三个页签，各为一个 IndexSubFragment；
 * 本场各类指数由这里的 IndexVM 一次取来，各页签从中取自己那一类。
 */
public class IndexFragment extends BaseFragment {

    private IndexParams params;
    private MatchItemBean matchItem;
    private IndexVM viewModel;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static IndexFragment newInstance(IndexParams params, MatchItemBean matchItem) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putParcelable("matchItem", matchItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new SlidingTabLayout(getContext());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * getResources().getDisplayMetrics().density)));
        viewPager = new ViewPager(getContext());
        // A generated id gives the ViewPager the id its fragment adapter needs to attach pages.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            params = (IndexParams) bundle.getSerializable("params");
            matchItem = bundle.getParcelable("matchItem");
        }
        // A missing params argument falls back to an empty IndexParams, so later steps never see
        // null.
        if (params == null) {
            params = new IndexParams();
        }
        // Team names from the match item overwrite any already in params; initView then passes
        // these params to every tab.
        if (matchItem != null) {
            params.setHostName(matchItem.getHostTeamName());
            params.setGuestName(matchItem.getGuestTeamName());
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(IndexVM.class);
    }

    @Override
    protected void initView() {
        // 足球：让球 欧指 大小球；其余运动：让分 胜负 总分
        String[] titles = params.getMatchType() == 1
                ? new String[]{StringChartEncrypt.rang_q, StringChartEncrypt.o_z, StringChartEncrypt.da_x}
                : new String[]{StringChartEncrypt.rang_f, "胜负", "总分"};
        int[] categories = {1, 2, 3};
        List<Fragment> fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            fragments.add(IndexSubFragment.newInstance(params, categories[i]));
            titleList.add(titles[i]);
        }
        // The offscreen limit equals the page count, 3, so all tabs stay created and keep
        // observing.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new IndexPagerAdapter(getChildFragmentManager(), fragments, titleList));
        tabLayout.setViewPager(viewPager, titleList);
    }

    @Override
    protected void initData() {
        // One load for the match id serves all three tabs.
        viewModel.loadIndex(params.getMatchId());
    }

    /**
     * 某一类指数在本页的类型号（全场）。
     */
    static String typeIdOf(int category) {
        // Always asks for the full-match type, unlike the screens opened from a tab, which follow
        // params.isHalf().
        return MatchIndexUtil.getOdsType(category, false, true);
    }
}
