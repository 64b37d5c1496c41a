/*
 * Shows two tabbed pages in a ViewPager under a sliding tab strip: a MyCompanyFragment first and a
 * CompanyListFragment second. Both fragments are exposed to other code as ICompanyController, and
 * a DefaultCompanyController stands in while a fragment does not exist yet. initView reads
 * customizationVM, so initVM must already have run. It then finds the pager and tab views before
 * setupPager uses them. Pressing back, from the title button or the system, leaves the screen only
 * when the my-company controller reports no data.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.fragment.CompanyListFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.DefaultCompanyController;
import com.mitebex.mobile1.score.ui.detail.fragment.ICompanyController;
import com.mitebex.mobile1.score.ui.detail.fragment.MyCompanyFragment;
import com.mitebex.mobile1.score.ui.detail.vm.CustomizationVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义公司 启动页面
 */
public class CompanyActivity extends BaseRefreshActivity {

    /**
     * Filled in parallel by setupPager, so the title at index i labels the fragment at index i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private MyCompanyFragment myCompanyFragment;
    private CompanyListFragment companyListFragment;
    private CustomizationVM customizationVM;

    /**
     * 初始化Pager配置器
     */
    private void setupPager() {
        // Titles are added in the same order as the fragments below; tab 0 is the my-company page
        // and tab 1 the list page.
        tabTitles.add(AppUtils.getString(R.string.z_x));
        tabTitles.add(AppUtils.getString(R.string.z_b));

        myCompanyFragment = MyCompanyFragment.newInstance();
        companyListFragment =CompanyListFragment.newInstance();
        fragments.add(myCompanyFragment);
        fragments.add(companyListFragment);


        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages retained while switching tabs, so
        // neither fragment is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        // Bound only after the adapter is set, because the tab strip builds its tabs from the
        // pager's pages together with tabTitles.
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.notifyDataSetChanged();
    }

    /**
     * Before setupPager runs, each call returns a new DefaultCompanyController, so callers never
     * receive null.
     */
    public ICompanyController getListController() {
        ICompanyController controller = companyListFragment;
        return controller == null ? new DefaultCompanyController() : controller;
    }

    public ICompanyController getMyController() {
        ICompanyController controller = myCompanyFragment;
        return controller == null ? new DefaultCompanyController() : controller;
    }


    @Override
    protected void bindEvent() {
        findView(R.id.rl_left_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.q_wd;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, // 使用深色状态栏字体
                        0.2f // 状态栏字体颜色加深程度
                )
                .statusBarColor(getStatusBarColor()) // 设置状态栏背景颜色
                .navigationBarColor(R.color.white)
                .init(); // 立即应用
    }

    @Override
    protected void initData() {

    }

    protected boolean initScore() {
        return false;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Kept for initView, which uses it to size the status bar placeholder.
        customizationVM = getViewModel(CustomizationVM.class);
    }


    @Override
    protected void initView() {
        customizationVM.setStatusBarHeight(findView(R.id.status_bar_new_tag)  , getStatusHeight());
        viewPager = (ViewPager) findView(R.id.vp_cus);
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab_cus);
        setupPager();
    }

    @Override
    public void onBackPressed() {
        // If the my-company controller reports data, the press is swallowed and the screen stays
        // open; the title back button routes through here too.
        if (!getMyController().hasData()) {
            super.onBackPressed();
        }

    }

    @Override
    protected void processClick(View view) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
