/*
 * Sends the user to the system setting for installing unknown apps and, on return, installs the
 * given APK if that permission is now granted. launch puts the path in the "path" extra and initVM
 * reads it. initView shows a toast and opens this package's settings page with a request code.
 * onActivityResult checks canRequestPackageInstalls before calling UpdateManager.install. The
 * activity finishes after returning from settings, and tapping the container finishes it earlier.
 */
package com.mitebex.mobile1.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.update.UpdateManager;
import com.player.util.ToastUtils;

public class InstallPermissoinActivity extends BaseRefreshActivity {

    /**
     * Identifies the settings result in onActivityResult. Any other request code skips the install
     * but still finishes.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 10087;

    private String apkPath;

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
        return R.layout.j;
    }


    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            apkPath = intent.getStringExtra("path");
            // A missing extra becomes an empty string, which onActivityResult treats as nothing to
            // install.
            if (apkPath == null) {
                apkPath = "";
            }
        }
    }

    @Override
    protected void initView() {
        findView(R.id.layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToastUtils.show(mContext.getString(R.string.c_l));
        // The package: URI limits the settings page to this app's own entry.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        try {
            startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            PackageManager pm = AppUtils.getContext().getPackageManager();
            // canRequestPackageInstalls exists only from API 26 (O), so older devices skip the
            // install and just finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //判断安装未知来源应用权限
                if (pm != null) {
                    // The current permission state decides, not resultCode.
                    if (pm.canRequestPackageInstalls()) {
                        //去安装;
                        if (!TextUtils.isEmpty(apkPath)) {
                            UpdateManager.getInstance().install(apkPath);
                        }
                    }
                }
            }
        }
        finish();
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



    public static void launch(Context context, String apkPath) {
        if(context == null ) {
            return ;
        }
        Intent intent = new Intent(context, InstallPermissoinActivity.class);
        intent.putExtra("path", apkPath);
        // NEW_TASK lets launch work from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
