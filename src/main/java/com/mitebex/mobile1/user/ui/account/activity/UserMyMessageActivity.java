/*
 * Shows the current user's messages in three tabs: "赞我的", "评论/回复" and "系统". initData pairs each
 * title with a fragment in the same order. The first two tabs are MyMessageFragment instances that
 * differ only in their first argument, and the third is a MySystemMessageFragment. The fragments
 * go into a CommonFragmentStateAdapter, the tab layout is bound to the pager, and selecting a new
 * tab vibrates the device. The title bar closes the screen for actions 1 and 2.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.fragment.MyMessageFragment;
import com.mitebex.mobile1.user.ui.account.fragment.MySystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class UserMyMessageActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.q_m4;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        tabLayout = findViewById(R.id.xtablayout_info);
        viewPager = findViewById(R.id.viewpager);

        setupViews();
    }

    @Override
    protected void initData() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> tabFragments = new ArrayList<>();
        tabTitles.add("赞我的");
        tabTitles.add("评论/回复");
        tabTitles.add("系统");
        // The first argument separates the two lists: 0 goes with "赞我的" and 1 with "评论/回复". Both
        // get the uid from LoginManager.getUid2 as a string.
        MyMessageFragment fragment1 = MyMessageFragment.newInstance(0, String.valueOf(LoginManager.getUid2()));
        MyMessageFragment fragment2 = MyMessageFragment.newInstance(1, String.valueOf(LoginManager.getUid2()));
        MySystemMessageFragment fragment3 = new MySystemMessageFragment();

        tabFragments.add(fragment1);
        tabFragments.add(fragment2);
        tabFragments.add(fragment3);




        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // The limit equals the page count, 3, so every tab's fragment stays alive.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        // Opens on the first tab, "赞我的".
        tabLayout.setCurrentTab(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Vibrates only when a different tab is selected; reselecting the current tab does
                // nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, extra) -> onTitleBarClick(view, action, extra));
    }

    private void onTitleBarClick(View view, int action, String extra) {
        // Title-bar actions 1 and 2 both close the screen.
        if (action == 2
                ||action == 1 ) {
            finish();
        }

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void processClick(View view) {

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Called from initView; it does nothing.
     */
    private void setupViews() {

    }
}
