/*
 * Hosts two tabs, "订阅" and "购买", showing materials for the user whose id arrives in the intent.
 * getIntentData reads the id, initView finds the views, and initData builds both pages. Each page
 * is a Fragment obtained through an ARouter path and given the same MaterialParams carrying that
 * id as a string. The titles and fragments lists are filled in the same order, because the pager
 * adapter and the tab layout both pair them by position.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;

import java.util.ArrayList;
import java.util.List;

public class UserMyMaterialActivity extends SystemBarActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonTitleBar titleBar;

    private long userId;

    @Override
    public int getLayoutId() {
        return R.layout.q_t5;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra gives 0, which reaches the fragments as the string "0".
        userId = getIntent().getLongExtra("user_id", 0);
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
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("订阅");
        titles.add("购买");

        MaterialParams params = new MaterialParams();
        // Stored as a string, so for example user_id 42 becomes "42".
        params.setUserId(String.valueOf(userId));

        // Both routes receive the same params object under the key "params"; navigation() returns
        // an Object that is cast to Fragment.
        Fragment materialSubFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment").withSerializable("params", params).navigation();
        Fragment materialConFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialConsumeFragment").withSerializable("params", params).navigation();

        fragments.add(materialSubFragment);
        fragments.add(materialConFragment);


        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        // The limit equals the page count, 2, so both pages stay alive when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    @Override
    protected void bindEvent() {
        // Every title-bar click is forwarded to onTitleBarClick.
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
        // Exposes the title bar found in initView to the base class.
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
