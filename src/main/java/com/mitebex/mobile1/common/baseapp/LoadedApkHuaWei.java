/*
 * Runs only when the device manufacturer matches the checked string and a callback is given. It
 * counts the app's registered receivers by reflection and reports once the count reaches the
 * warning threshold; any failure is ignored.
 */
package com.mitebex.mobile1.common.baseapp;

import android.app.Application;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 华为部分机型限制单个应用注册的广播接收者数量（超过后直接崩溃）。这里在华为设备上读取当前已注册的
 * 接收者数，接近上限时回调，让应用可以记录或清理。其他设备不做任何事。
 */
public class LoadedApkHuaWei {

    /**
     * 华为系统的上限为 1000，留出余量。
     */
    private static final int MAX_RECEIVERS = 1000;

    /**
     * The callback fires at 900 or more receivers, reporting the count together with the cap of
     * 1000.
     */
    private static final int WARN_RECEIVERS = 900;

    public interface TooManyBroadcastCallback {
        void onTooManyBroadcast(int size, int maxSize);
    }

    public static void hook(Application application, TooManyBroadcastCallback callback) {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) || callback == null) {
            return;
        }
        try {
            Field loadedApkField = Application.class.getDeclaredField("mLoadedApk");
            loadedApkField.setAccessible(true);
            // Reads a private framework field by reflection. A missing field or a type mismatch
            // ends in the catch below.
            Object loadedApk = loadedApkField.get(application);
            if (loadedApk == null) {
                return;
            }
            Field receiversField = loadedApk.getClass().getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            Map<?, ?> receivers = (Map<?, ?>) receiversField.get(loadedApk);
            int size = 0;
            if (receivers != null) {
                // Each value is a nested map of receivers, so their sizes are summed; for example,
                // maps of 3 and 5 give 8. Values that are not maps are skipped.
                for (Object value : receivers.values()) {
                    if (value instanceof Map) {
                        size += ((Map<?, ?>) value).size();
                    }
                }
            }
            if (size >= WARN_RECEIVERS) {
                callback.onTooManyBroadcast(size, MAX_RECEIVERS);
            }
        } catch (Exception ignored) {
            // 系统实现不同，读不到就不处理
        }
    }
}
