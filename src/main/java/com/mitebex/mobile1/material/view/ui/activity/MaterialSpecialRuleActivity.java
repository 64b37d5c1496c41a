/*
 * Shows a fixed page of rule text in portrait orientation, placed below the status bar and a 44dp
 * toolbar, with a close button that finishes the activity. The static start helper launches it
 * from either a Fragment or an Activity.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;

public class MaterialSpecialRuleActivity extends SystemBarActivity {
    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {

    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Launches the screen from a Fragment, using its host activity as the Intent context, or from
     * an Activity. A null owner, or an owner that is neither type, starts nothing.
     */
    public static void start(LifecycleOwner context) {
        if (context == null) {
            return;
        }
        if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, MaterialSpecialRuleActivity.class));
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(new Intent(activity, MaterialSpecialRuleActivity.class));
        }
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // If the orientation request throws, the exception is printed and setup still continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_z;
    }

    @Override
    protected void initView() {
        // The top margin is the toolbar height plus the status bar height. For example, 44dp at
        // density 3 is 132px, and with a 72px status bar the margin is 204px. The cast needs
        // root_view's layout params to be FrameLayout params. Any exception here leaves the margin
        // unchanged, and the close button below is still wired.
        try {
            //手动设置marginTop
            int toolbarHeight = ScreenUtils.dipToPxInt(getContext(), 44.0F);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            int topSpace = toolbarHeight + statusBarHeight;
            View rootView = findView(R.id.root_view);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.topMargin = topSpace;
            // Setting the params back makes the view lay itself out again with the new margin.
            rootView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.ivClose).setOnClickListener(v -> onCloseClick(v));
        TextView tvRule = (TextView) findView(R.id.tv_tv_rule);
        // The rule lines are joined with newline characters, and two values from
        // StringChartEncrypt are inserted into the closing note.
        tvRule.setText("·初级专家无法发布收费方案，用户不抽成；\n" +
                "·中级专家发布的收费方案用户可提成方案金额50%；\n" +
                "·高级专家发布的收费方案用户可提成方案金额60%;\n" +
                "·资深专家发布的收费方案用户可提成方案金额70%；\n" +
                "·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。\n" +
                "注：(不中" + StringChartEncrypt.fh + "球钻的方案当" + StringChartEncrypt.hong_d + "时，用户获得相应提成，黑单时用户支付的球钻" + StringChartEncrypt.fh + "到用户账户)");
    }

    @Override
    protected void processClick(View view) {
    }
}
