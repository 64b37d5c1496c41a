/*
 * Asks the server for the latest version and runs the update flow on the main thread. checkUpdate
 * sends the current version and channel. onChecked compares the versions with compareVersion and,
 * when the server's is newer, shows UpdateDialog on the current activity. Confirming starts
 * downloadApk on a worker thread, which writes update.apk to a cache directory and posts progress
 * and the final result back through mainHandler. A finished download goes to install, which first
 * asks for the install-unknown-apps permission when it is missing.
 */
package com.mitebex.mobile1.common.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.FileProvider7;
import com.mitebex.mobile1.common.activity.InstallPermissoinActivity;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.baseapp.AppManager;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.widget.dialog.UpdateDialog;
import com.mitebex.mobile1.common.widget.dialog.UpdateProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttp;

/**
 * 版本更新：向服务端查询最新版本，比当前版本新则弹出更新框；确认后下载安装包并显示进度，下载完交给系统安装。
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    /**
     * 启动后自动检查：没有更新时不提示。
     */
    public static final int TYPE_AUTO = 1;

    private static final UpdateManager INSTANCE = new UpdateManager();

    private static final String CHECK_UPDATE_URL = StringChartEncrypt.url_qiu + "-support/app/update/check";

    private final BaseHttpApi httpApi = new BaseHttpApi();

    /**
     * Bound to the main looper. The download thread posts progress and its final result here,
     * because the dialogs must be touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in startDownload and reset on the main thread once each downloadApk run ends, whether it
     * succeeded or failed. While it is true, startDownload does nothing.
     */
    private boolean downloading;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(int type) {
        checkUpdate(type, null);
    }

    /**
     * type 为 TYPE_AUTO（1）时是自动检查，其他值为用户手动检查。callback 收到是否已是最新版本（true 表示无需更新）。
     */
    public void checkUpdate(int type, ApiCallback<Boolean> callback) {
        // Sends version name, channel code and clientType 1, parses the body as PkgInfo and
        // handles it on the main thread. Failures are logged together with type and passed to the
        // callback when there is one.
        httpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + CHECK_UPDATE_URL))
                .add("version", AppUtils.getVersionName())
                .add("channelCode", AppUtils.getChannelCode())
                .add("clientType", 1)
                .asResponse(PkgInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> onChecked(info, callback), new BaseApiErrorHandler(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.w(TAG, "checkUpdate failed, type=" + type + ", code=" + code + ", msg=" + msg);
                        if (callback != null) {
                            callback.onFailed(code, msg);
                        }
                    }
                }));
    }

    private void onChecked(PkgInfo info, ApiCallback<Boolean> callback) {
        // Example: server "3.10.0" against installed "3.9.2" compares as 1, so the dialog is shown
        // and the callback gets false. A null info or empty version counts as up to date.
        boolean hasNew = info != null && !TextUtils.isEmpty(info.getVersion())
                && compareVersion(info.getVersion(), AppUtils.getVersionName()) > 0;
        if (hasNew) {
            showUpdateDialog(info);
        }
        if (callback != null) {
            // Reports !hasNew even when showUpdateDialog skipped the dialog because no activity
            // was available.
            callback.onSuccess(!hasNew);
        }
    }

    private void showUpdateDialog(PkgInfo info) {
        // The dialog attaches to the foreground activity known to AppManager. With none, or one
        // that is finishing, nothing is shown.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UpdateDialog dialog = new UpdateDialog(activity, info, info.isForceUpdate());
        dialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Dismissed before the download starts, so the progress dialog takes its place.
                dialog.dismiss();
                startDownload(activity, info);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startDownload(Activity activity, PkgInfo info) {
        String url = info.getDownloadUrl();
        // With no download URL, the official page is opened in a browser if there is one;
        // otherwise nothing happens.
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(info.getOfficialUrl())) {
                AppUtils.openBrowser(info.getOfficialUrl());
            }
            return;
        }
        // Ignores a second confirm while a download is running.
        if (downloading) {
            return;
        }
        downloading = true;
        UpdateProgressDialog progressDialog = new UpdateProgressDialog(activity, info, info.isForceUpdate());
        progressDialog.setSureOrCancelListener(new UpdateProgressDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // 下载失败后“重试”
                progressDialog.setButtonsVisible(false);
                // Retry runs downloadApk again with the same URL and writes over the same
                // update.apk.
                downloadApk(activity, url, progressDialog);
            }

            @Override
            public void cancel() {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
        // The buttons stay hidden while downloading and are shown again only after a failure.
        progressDialog.setButtonsVisible(false);
        downloadApk(activity, url, progressDialog);
    }

    private void downloadApk(Activity activity, String url, UpdateProgressDialog dialog) {
        // Uses the external cache directory and falls back to the internal one when it is null.
        // The fixed name means each download replaces the previous file.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File apk = new File(dir, "update.apk");
        // A separate thread is needed because execute blocks until the response arrives.
        new Thread(() -> {
            boolean ok = false;
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // contentLength is -1 when the size is unknown. No progress is posted in that
                    // case, and the dialog jumps to 100 at the end.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int len;
                        int lastPercent = -1;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // Computed in long arithmetic so done * 100 cannot overflow.
                                // Example: 5,000,000 of 20,000,000 bytes gives 25. Only changes
                                // are posted, so at most 101 updates go out.
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    mainHandler.post(() -> dialog.setProgress(percent));
                                }
                            }
                        }
                    }
                    // Set only after the whole body was copied and both streams were closed by the
                    // try-with-resources block.
                    ok = true;
                }
                response.close();
            } catch (Exception e) {
                // Any network or file error is logged and leaves ok false, which leads to the
                // retry path below.
                Log.e(TAG, "downloadApk", e);
            }
            // Copied into a local that never changes, so the lambda below can capture it.
            boolean success = ok;
            mainHandler.post(() -> {
                // Cleared on the main thread, the same thread on which startDownload reads it.
                downloading = false;
                if (success) {
                    dialog.setProgress(100);
                    dialog.dismiss();
                    install(apk.getAbsolutePath());
                } else {
                    // On failure the buttons come back and the confirm text becomes "重试"; pressing
                    // it calls sure, which restarts the download.
                    dialog.setButtonsVisible(true);
                    dialog.setConfirmText("重试");
                }
            });
        }, "apk-download").start();
    }

    /**
     * 交给系统安装；Android 8.0 起没有“安装未知应用”权限时先去设置页授权（授权后由该页回调本方法）。
     */
    public void install(String apkPath) {
        // Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is added below.
        Context context = AppUtils.getContext();
        File apk = new File(apkPath);
        if (!apk.exists()) {
            return;
        }
        // From Android 8.0 (API 26) on, installing needs the install-unknown-apps permission.
        // Without it, the path is handed to the permission screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            InstallPermissoinActivity.launch(context, apkPath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider7.INSTANCE.getUriForFile(context, apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 逐段比较数字版本号，如 "3.10.0" 大于 "3.9.2"；非数字段按 0 算。
     */
    static int compareVersion(String a, String b) {
        // a is split without a null check, so the caller must ensure it is not null. A null b
        // becomes an empty array, and all its segments then count as 0.
        String[] pa = a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        // The shorter version is padded with zeros, so "3.1" and "3.1.0" compare as 0.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parseInt(pa[i]) : 0;
            int vb = i < pb.length ? parseInt(pb[i]) : 0;
            if (va != vb) {
                // Example: "3.10.0" against "3.9.2" differs at the second segment, 10 > 9, so the
                // result is 1.
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            // All non-digit characters are removed before parsing, so "2a" gives 2. An empty
            // result, or a number too large for int, throws NumberFormatException and counts as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
