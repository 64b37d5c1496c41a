/*
 * Installs, once per process, a default uncaught-exception handler. It logs each crash with appId,
 * the entry activity's simple name, the debug flag and the thread name, then hands the crash to
 * the handler that was installed before.
 */
package com.mitebex.mobile1.common.thirdparty.bugly;

import android.app.Application;
import android.util.Log;

/**
 * 崩溃收集。崩溃上报 SDK 不在本工程内：这里只在默认的未捕获异常处理之前记一条日志（带应用标识与入口页），
 * 再交还给原处理器。
 */
public class BuglyMananger {

    private static final String TAG = "BuglyMananger";

    private static boolean initialized;

    public static synchronized void init(Application application, Class<?> mainActivity, String appId, boolean debug) {
        // The synchronized flag check makes every later init call a no-op, so the handler is never
        // chained to itself.
        if (initialized) {
            return;
        }
        initialized = true;
        // Captured before replacement so the new handler can forward to it. When there was none,
        // the crash is only logged.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash appId=" + appId + " main=" + mainActivity.getSimpleName()
                    + " debug=" + debug + " thread=" + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
