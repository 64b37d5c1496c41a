// Stand-in for the skin library's logger (not served): logcat output, switched by DEBUG.
package com.github.skin.support.utils;

import android.util.Log;

public final class Slog {
    /** false 时不输出日志 */
    public static boolean DEBUG = true;

    private static final String TAG = "skin-support";

    private Slog() {
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg, Throwable t) {
        if (DEBUG) {
            Log.e(TAG, msg, t);
        }
    }
}
