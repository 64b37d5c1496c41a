/*
 * Reports whether a connected active network exists, using the system ConnectivityManager.
 */
package com.mitebex.mobile1.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitebex.mobile1.common.baseapp.AppContext;

/**
 * 网络状态。
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable() {
        // Uses the shared application context, so callers need no Context of their own.
        return isNetworkAvailable(AppContext.getAppContext());
    }

    /**
     * 当前是否有已连接的网络。
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable. A null context, manager or
        // active network also gives false.
        return info != null && info.isConnected();
    }
}
