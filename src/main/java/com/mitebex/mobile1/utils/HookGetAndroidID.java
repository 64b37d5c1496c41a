/*
 * Reads ANDROID_ID from secure settings at most once per process into a static field. Later calls,
 * and calls with a null context, return without reading.
 */
package com.mitebex.mobile1.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 同意隐私协议后读取一次 ANDROID_ID 并缓存，之后统计 SDK 取用缓存值，不再重复读系统设置。
 */
public class HookGetAndroidID {

    private static String androidId;

    public static void hook(Context context) {
        if (androidId != null || context == null) {
            return;
        }
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
