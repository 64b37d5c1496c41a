/*
 * Shows a static match-info settings page with the title "APP内比赛信息设置". initView makes a status-bar
 * placeholder exactly as tall as the system status bar and hides two title-bar controls.
 * initImmersionBar draws a transparent status bar with light icons over that placeholder.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.match.R;

/**
 * 比赛 tips 页
 */
public class MatchTipsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.o_c;
    }

    @Override
    protected void initView() {
        // The iv_shore_web and confirm views belong to the shared title bar but have no use on
        // this page.
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        View statusBarNew = findViewById(R.id.statusbar_new);
        ViewGroup.LayoutParams layoutParams = statusBarNew.getLayoutParams();
        // The existing params object is changed in place, so the placeholder takes on the status
        // bar's height without a new LayoutParams being set.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarNew.setVisibility(View.VISIBLE);
        TextView title = findView(R.id.titlebar_title);
        title.setText("APP内比赛信息设置");
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    /**
     * Nothing needs binding or loading; the page's content comes entirely from its layout.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        // With a transparent status bar, the sized placeholder keeps the content below it, and
        // statusBarDarkFont(false) keeps the status icons light.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

}
