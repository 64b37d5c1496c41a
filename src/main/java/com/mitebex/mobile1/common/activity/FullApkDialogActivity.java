/*
 * Portrait activity with a transparent status bar that hosts MajorVersionTipDialog for a
 * full-package prompt. Cancel dismisses the dialog, finishes and records the current day through
 * ChannelApkManager. Confirm dismisses the dialog, shows a toast and asks ChannelApkManager for a
 * delayed launch, leaving this activity open. onDestroy dismisses the dialog if it is still
 * showing.
 */
package com.mitebex.mobile1.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.config.api.ChannelApkManager;
import com.mitebex.mobile1.config.ui.MajorVersionTipDialog;
import com.player.util.ToastUtils;

/**
 * 全量包提示
 */
public class FullApkDialogActivity extends BaseRefreshActivity {
    private MajorVersionTipDialog versionTipDialog;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initView() {
        versionTipDialog = new MajorVersionTipDialog(this);
        versionTipDialog.setSureOrCancelListener(new MajorVersionTipDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                versionTipDialog.dismiss();
                finish();
                // The day is saved only on cancel; confirming does not record it.
                ChannelApkManager.getInstance().saveCurrentDay();
            }

            @Override
            public void sure() {
                versionTipDialog.dismiss();
                ToastUtils.show(mContext.getString(R.string.c_s));
                // No finish here, so the activity stays until something else closes it.
                ChannelApkManager.getInstance().launchTargetDelayed();
            }
        });
        versionTipDialog.show();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    public static void launch(Activity context) {
        // A null context is ignored. Because no NEW_TASK flag is set, the caller must be an
        // Activity.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FullApkDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing while the dialog is still shown keeps its window from outliving the destroyed
        // activity.
        if (versionTipDialog != null && versionTipDialog.isShowing()) {
            versionTipDialog.dismiss();
        }
    }
}
