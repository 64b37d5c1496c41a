/*
 * Writes share-related messages to Logcat under one tag, but only for non-empty text and only when
 * ShareManager.config is set with debug on; otherwise each call does nothing.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.text.TextUtils;
import android.util.Log;

public class ShareLogger {
    public static class INFO {
    }

    private static final String TAG = "share_util_log";

    public static void logError(String errorInfo) {
        if (!TextUtils.isEmpty(errorInfo)) {
            if (ShareManager.config != null && ShareManager.config.isDebug()) {
                Log.e(TAG, errorInfo);
            }
        }
    }

    public static void logInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            if (ShareManager.config != null && ShareManager.config.isDebug()) {
                Log.i(TAG, info);
            }
        }
    }
}
