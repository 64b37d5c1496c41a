// Stand-in for com.dplib.updata.ThirdDataReturnManager (private data-report SDK, not served):
// reports app start, stop and sign-in to the app's server line. The SDK's report paths are not
// known, so the stand-in sends nothing: it records each report (kind, domain, channel, headers
// and the common parameters) locally in the log.
package com.dplib.updata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dplib.updata.config.DataReturnConfig;

import java.util.Map;

public class ThirdDataReturnManager {

    private static final String TAG = "ThirdDataReturn";

    /**
     * Start-up with the common parameters (they are also kept in DataReturnConfig).
     */
    public static void init(Context context, Map<String, String> params) {
        if (params != null && params != DataReturnConfig.getParams()) {
            DataReturnConfig.getParams().putAll(params);
        }
        Log.i(TAG, "init " + DataReturnConfig.getParams());
    }

    /**
     * Start-up from the first activity.
     */
    public static void init(Context context, Activity activity) {
        Log.i(TAG, "init from " + activity.getClass().getSimpleName());
    }

    public static void reportStart(Context context, String domain, Map<String, String> headers, String channel) {
        record("start", domain, headers, channel);
    }

    public static void reportStop(Context context, String domain, Map<String, String> headers, String channel) {
        record("stop", domain, headers, channel);
    }

    public static void reportLogin(Context context, String domain, Map<String, String> headers, String channel) {
        record("login", domain, headers, channel);
    }

    private static void record(String kind, String domain, Map<String, String> headers, String channel) {
        Log.i(TAG, kind + " domain=" + domain + " channel=" + channel + " headers=" + headers
                + " params=" + DataReturnConfig.getParams());
    }
}
