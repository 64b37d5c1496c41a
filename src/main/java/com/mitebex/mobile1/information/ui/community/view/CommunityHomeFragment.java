/*
 * Community home screen holding a tab strip, a pager of feed fragments and a collection shortcut.
 * Config toggles choose which tabs exist, and selecting a page asks that fragment to load its
 * data. The collect icon opens the collection screen.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;

import java.util.ArrayList;

public class CommunityHomeFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private CommonFragmentStateAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private RelativeLayout collectLayout;// 右侧收藏图标

    /**
     * Tab titles, kept index-aligned with fragments because setupPages appends to both together.
     */
    private ArrayList<String> titles = new ArrayList<>();

    private void bindClicks() {
        // Needs collectLayout, which initViews assigns, so initView must run before bindEvent.
        collectLayout.setOnClickListener(this::onCollectClick);
    }

    private void initViews() {
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        setupPages();
        collectLayout = (RelativeLayout) findView(R.id.rl_right_collect);
    }

    private void setupPages() {
        // The hot tab comes first and the follow tab second. When a toggle is off, both its title
        // and its page are left out, which keeps the two lists aligned.
        if (IndexCommunityConfig.isCommunityToggleFour()) {
            titles.add("热门");
            fragments.add(CommunityHotFragmentNew.newInstance());
        }
        if (IndexCommunityConfig.isCommunityToggleThree()) {
            titles.add("关注");
            fragments.add(CommunityFollowFragment.newInstance());
        }
        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive once it is created.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards the index. Only the two known fragment types get initData; any other type
                // is ignored.
                if (position < fragments.size()) {
                    Fragment fragment = fragments.get(position);
                    if (fragment instanceof CommunityHotFragmentNew) {
                        ((CommunityHotFragmentNew) fragment).initData();
                    } else if (fragment instanceof CommunityFollowFragment) {
                        ((CommunityFollowFragment) fragment).initData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    private void onCollectClick(View view) {
        try {
            // Opens the collection screen with argument 1; any exception is only logged.
            NavigateToDetailUtil.navigateToCollection(getContext(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        bindClicks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_c0;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public boolean enableLazyData() {
        // Lazy data loading is on, and this fragment's own initData does nothing.
        return true;
    }
}
