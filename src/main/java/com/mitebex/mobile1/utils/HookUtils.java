/*
 * Keeps the application context of whatever context it receives, so a passed activity is not
 * retained; a null argument clears it.
 */
package com.mitebex.mobile1.utils;

import android.content.Context;

/**
 * 应用启动时的系统调用拦截入口。本构建不改写系统调用：init 只记下应用 Context，release 清掉。
 */
public class HookUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void release() {
        appContext = null;
    }
}
