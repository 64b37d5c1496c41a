/*
 * Portrait host activity that shows a prompt about an anchor and, on confirmation, asks for the
 * live-detail screen through LiveEventBus. launch packs the anchor id and name into extras,
 * getIntentData reads them back, and the first window-focus gain shows PromptDialog once.
 * Dismissing the dialog finishes this activity, whether the user confirmed or not.
 */
package com.mitebex.mobile1.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.dialog.PromptDialog;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DouWordPromptActivity extends BaseRefreshActivity {
    private String anchorId;
    private String anchorName;
    /**
     * Focus can be gained again, for example after another window closes. Without this flag each
     * gain would stack a new prompt.
     */
    private boolean focusHandled = false; // 标志位：防止重复处理

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        anchorId = intent.getStringExtra("EXTRA_ANCHOR_ID");
        anchorName = intent.getStringExtra("EXTRA_ANCHOR_NAME");
    }

    @Override
    public int getLayoutId() {
        return R.layout.k;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 等待 Activity 获得焦点后再显示弹窗
        if (!focusHandled && hasFocus) {
            focusHandled = true;
            // If either extra is missing or empty, no prompt appears.
            if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(anchorName)) {
                showPrompt(anchorId, anchorName);
            }
        }
    }

    private void showPrompt(String anchorId, String anchorName) {
        // The message is the anchor name placed between two string resources.
        String message = mContext.getString(R.string.c_0) + anchorName + mContext.getString(R.string.c_3);
        BaseDialogFragment fragment = new PromptDialog()
                .setContent(message)
                .setOnSureListener(() -> {
                    // The confirm action only posts the event; closing this activity is left to
                    // the dismiss listener below.
                    postLiveDetailEvent(anchorId);
                });
        fragment.setOnDismissListener(() -> finish());
        fragment.showDialog(getSupportFragmentManager());
    }

    /**
     * The extra keys must match those read in getIntentData. No NEW_TASK flag is set, so the
     * caller must be an Activity.
     */
    public static void launch(Activity context, String anchorId, String name) {
        Intent intent = new Intent(context, DouWordPromptActivity.class);
        intent.putExtra("EXTRA_ANCHOR_ID", anchorId);
        intent.putExtra("EXTRA_ANCHOR_NAME", name);
        context.startActivity(intent);
    }


    /**
     * Being static, this holds no activity reference. Subscribers must use the same key string and
     * the LiveParams type to receive the event.
     */
    private static void postLiveDetailEvent(String anchorId) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setFlag(131072);
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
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
}
