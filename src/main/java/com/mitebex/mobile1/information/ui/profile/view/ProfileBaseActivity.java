/*
 * Base for profile detail screens, where a subclass supplies the layout, the data loading and the
 * tab pages with their titles. The base finds the placeholder, tab strip and pager, and routes
 * placeholder error retries to loadData. It calls loadData from initData and builds the tabs only
 * when the subclass calls setupTabs after its data arrives.
 */
package com.mitebex.mobile1.information.ui.profile.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料详情页基类：头部由子类的布局给出，下方是标签页（tabLayout + viewPager）和占位视图（placeholder）。
 * initData 时调用 loadData；基本信息到了以后子类调用 setupTabs，按 createFragments 与 getTabTitles 建标签页。
 */
public abstract class ProfileBaseActivity extends BaseActivity {

    /**
     * Null until initView runs, so getPlaceholderView returns null before that point.
     */
    private PlaceholderView placeholderView;

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * 页面布局，须含 placeholder、tabLayout、viewPager
     */
    protected abstract int getLayoutRes();

    /**
     * 各标签页，与 getTabTitles 一一对应
     */
    protected abstract List<BaseFragment> createFragments();

    protected abstract String[] getTabTitles();

    /**
     * 请求页面数据
     */
    protected abstract void loadData();

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error placeholder repeats the same subclass request.
        setPageErrorRetryListener(v -> loadData());
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected void setupTabs() {
        // Copied into a List<Fragment> because Java generics do not let a List<BaseFragment> be
        // assigned to that type.
        List<Fragment> fragments = new ArrayList<>(createFragments());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every tab's fragment alive once it is created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, getTabTitles());
    }
}
