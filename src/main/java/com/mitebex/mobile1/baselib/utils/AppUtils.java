/*
 * Static helpers around the application context from AppContext: resource lookups, package
 * version, label, channel and device details, a main-thread handler for delayed work, and intents
 * for the browser, sharing and plain activity starts. Most methods call getContext on each use, so
 * they work only after that context has been set. The device id is computed once per process and
 * cached. exitApp relies on ActivityHelper to finish pages before the process is killed.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.common.baseapp.AppContext;

import java.util.UUID;

/**
 * 应用级工具：全局 Context、资源读取、版本/渠道/设备信息、主线程延时、打开外部页面。
 */
public class AppUtils {

    /** 渠道号写在清单的 meta-data 里 */
    private static final String META_CHANNEL = "CHANNEL";
    /**
     * Private preferences file that keeps the generated fallback device id across launches.
     */
    private static final String SP_NAME = "app_utils";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Bound to the main looper, so postDelayed runnables always run on the UI thread, whatever
     * thread posts them.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Per-process cache filled by getDeviceId and guarded by that method's class lock.
     */
    private static String deviceId;

    public static Context getContext() {
        return AppContext.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * Returns null if the package manager cannot find this package; callers turn that into "" or
     * 0.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    /**
     * 版本说明：" V1.0.0"，非正式包在后面加上打包时间
     */
    public static String getVersionLabel(boolean release, String buildTime) {
        // For example, version name "2.3.1" with release false and build time "b7" gives "
        // V2.3.1_b7"; a release build or an empty build time leaves " V2.3.1".
        String label = " V" + getVersionName();
        if (!release && !TextUtils.isEmpty(buildTime)) {
            label += "_" + buildTime;
        }
        return label;
    }

    public static String getAppName() {
        ApplicationInfo info = getContext().getApplicationInfo();
        CharSequence label = getContext().getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : "";
    }

    /** 外部存储上本应用的目录名 */
    public static String getAppDirName() {
        String packageName = getPackageName();
        // Keeps the last segment of the package name, e.g. "a.b.app" gives "app"; with no dot,
        // lastIndexOf returns -1 and the whole name is kept.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /**
     * 渠道号（如 "F0"），取清单 meta-data CHANNEL，没有时为空串
     */
    public static String getChannelCode() {
        try {
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Read as a plain Object because a numeric-looking meta-data value is stored as a
            // number; it is then turned into a string.
            Object channel = metaData != null ? metaData.get(META_CHANNEL) : null;
            return channel != null ? String.valueOf(channel) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用首次生成并保存的 UUID
     */
    public static synchronized String getDeviceId() {
        // Cached after the first call, so later calls skip both the settings lookup and the
        // preferences.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty, a stored id is reused, and only if none is stored is a new one
        // created.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            id = sp.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                // 32 hex characters once the dashes are removed; apply() writes asynchronously
                // while the id is returned at once.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).apply();
            }
        }
        deviceId = id;
        return deviceId;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> clazz) {
        return new ViewModelProvider(activity).get(clazz);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** 用系统浏览器打开链接 */
    public static void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the intent is started from the application context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /** 系统分享一段文字（链接） */
    public static void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the system use its default chooser heading.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Only a non-activity context needs a new task; starting from an activity keeps the
        // existing task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 关闭所有页面并结束进程 */
    public static void exitApp() {
        // Pages are asked to finish first, and the kill that follows ends the process without
        // waiting for them.
        ActivityHelper.finishAllActivities();
        Process.killProcess(Process.myPid());
    }
}
