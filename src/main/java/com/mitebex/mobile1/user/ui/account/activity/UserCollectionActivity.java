/*
 * Shows a user's saved items or browsing history as tabs of UserCollectionFrament pages, chosen by
 * the type extra. getIntentData reads type and userId, then initView builds titles and fragments
 * in matching order, sets the title bar text and binds the pager to the tab layout. bindEvent
 * makes the title bar's left button close the screen.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.fragment.UserCollectionFrament;

import java.util.ArrayList;

/**
 * 我的收藏、浏览历史
 */
@Route(path = "/USER/UserCollectionList")
public class UserCollectionActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    CommonTitleBar titleBar;
    /**
     * 1 builds three tabs for fragment kinds 1 to 3; any other value builds two tabs for kinds 4
     * and 5.
     */
    int type;
    long userId;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        // Missing extras fall back to type 1 and userId 1.
        userId = intent.getLongExtra("userId", 1);
    }
    @Override
    public int getLayoutId() {
        return R.layout.q_th;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout_collection);
        viewPager = (ViewPager) findViewById(R.id.vp_collection);
        titleBar = findView(R.id.commonTitleBar);
        // Each title is added right before its fragment, so tab index i shows fragment i; the
        // fragment kinds 1 to 5 are distinct across both branches.
        if (type == 1) {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(1,userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(2,userId));
            titles.add("微视频");
            fragments.add(UserCollectionFrament.newInstance(3,userId));
            titleBar.setCenterTitle("我的收藏");
        } else {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(4,userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(5,userId));
            titleBar.setCenterTitle("我的浏览");

        }

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(),fragments);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // Always opens on the first tab, whatever the type.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        // Only the left image button is bound here; the rest of the title bar has no listener.
        titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initData() {

    }

    private void onBackClick(View v) {
        finish();
    }
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
