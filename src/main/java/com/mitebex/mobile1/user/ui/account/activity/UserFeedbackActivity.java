/*
 * Hosts either a common-problems page or a feedback page in a single-page ViewPager, chosen by the
 * type extra that startFeedbackPage puts in the intent. getIntentData reads type, initView sets
 * the title text from it, and initData builds ProblemFragment for 1 or ReportFragment for any
 * other value.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.CommonFragmentAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.widget.ProblemFragment;
import com.mitebex.mobile1.user.widget.ReportFragment;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackActivity extends SystemBarActivity {
    private ViewPager viewPager;
    private int type = 1;//1 常见问题  2 意见反馈
    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.q_m7;
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        // Reads type, so getIntentData must run first for the title to match the page built in
        // initData.
        titleBar.setCenterTitle(type == 1 ? "常见问题" : "意见反馈");
        viewPager = (ViewPager) findViewById(R.id.vp_feedback);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int position, String label) {
                // Positions 1 and 2 both close the screen, unlike UnregisterActivity, which reacts
                // to position 2 alone.
                if (position == 2 || position == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Exactly one title and one fragment are added, so the pager holds a single page.
        if (type == 1) {
            titles.add("常见问题");
            fragments.add(new ProblemFragment());
        } else {
            titles.add("意见反馈");
            fragments.add(new ReportFragment());
        }
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Any value other than 1 selects the feedback page.
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initImmersionBar() {
        // Status bar text stays light in both day and night mode.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void startFeedbackPage(FragmentActivity activity, int type) {
        Intent i = new Intent();
        // Pass 1 for the common-problems page; any other value opens the feedback page.
        i.putExtra("type", type);
        i.setClass(activity, UserFeedbackActivity.class);
        activity.startActivity(i);
    }
}
