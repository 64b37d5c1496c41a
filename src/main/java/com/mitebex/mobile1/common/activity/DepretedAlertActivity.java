/*
 * Shows a deprecation dialog in a portrait activity and points the user to a download page for a
 * replacement build. initView shows the dialog, wires its button and starts loadDownloadUrl, whose
 * callback stores the URL in downloadUrl and writes it into the dialog text. If the button is
 * pressed before a URL has arrived, it shows a toast and fetches again. Once the URL is set, the
 * button opens it in a viewer, finishes and exits the app. Back presses are ignored, and both
 * finish and onDestroy dismiss the dialog.
 */
package com.mitebex.mobile1.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.update.PkgInfo;
import com.mitebex.mobile1.common.update.UpdateApi;
import com.mitebex.mobile1.common.widget.dialog.DepretedAlertDialog;
import com.player.util.ToastUtils;

public class DepretedAlertActivity extends BaseRefreshActivity {
    private DepretedAlertDialog alertDialog;
    private UpdateApi updateApi = new UpdateApi();
    /**
     * Starts empty, so the button handler treats the URL as not yet loaded until loadDownloadUrl
     * succeeds with a non-empty value.
     */
    private String downloadUrl="";

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Any failure of the orientation request is logged and ignored, so view setup still runs.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        alertDialog = new DepretedAlertDialog(this);
        alertDialog.show();
        alertDialog.setSureOrCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty URL covers both a fetch still pending and a failed one, since onFailed
                // leaves the field unchanged. The user gets a toast and another fetch is fired.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.show(mContext.getString(R.string.c_i));
                    loadDownloadUrl();
                } else {
                    try {

                        Intent intent = new Intent();
                        intent.setAction(BaseCommonConstant.ACTION_VIEW);
                        Uri content_url = Uri.parse(downloadUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                        // finish runs dismissDialog before the app-wide exit, so the dialog window
                        // is closed first.
                        finish();
                        AppUtils.exitApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mContext.getString(R.string.c_i));
                        loadDownloadUrl();
                    }
                }
            }
        });

        // The first fetch starts only after the click listener is in place, so a result can be
        // used as soon as it arrives.
        loadDownloadUrl();
    }

    /**
     * The empty body swallows back presses, leaving the dialog's button as the only way out.
     */
    @Override
    public void onBackPressed() {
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

    private void loadDownloadUrl(){
        updateApi.getDownloadUrl(new LifecycleCallback<String>(DepretedAlertActivity.this) {
            @Override
            public void onSuccess(String downLoadUrl) {
                //更新下载地址
                downloadUrl = downLoadUrl;
                // The dialog text is rewritten only for a non-empty URL, which is placed between
                // two string resources.
                if (alertDialog!=null&& !TextUtils.isEmpty(downLoadUrl)){
                    alertDialog.setFeatureText(DepretedAlertActivity.this.mContext.getString(R.string.c_f)+downLoadUrl+DepretedAlertActivity.this.mContext.getString(R.string.c_w));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void dismissDialog(){
        // Shared by onDestroy and finish. The isShowing check avoids a second dismiss, and any
        // exception from dismiss is logged and ignored.
        try {
            if (alertDialog!=null&&alertDialog.isShowing())
              alertDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void finish() {
        dismissDialog();
        super.finish();
        // Passing zero for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 跳转弃用提示
     */
    public static void launch(Context context, PkgInfo updateInfo) {
        // A null context or update info makes launch a silent no-op.
        if(context == null|| updateInfo == null) {
            return ;
        }
        Intent intent = new Intent(context, DepretedAlertActivity.class);
        intent.putExtra(BaseCommonConstant.EXTRA_UPDATE_INFO, updateInfo);
        // NEW_TASK is required when the caller passes a non-activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
