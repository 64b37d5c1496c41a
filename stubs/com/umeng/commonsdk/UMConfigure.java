// Stand-in for com.umeng.commonsdk.UMConfigure (analytics SDK; served as com.umeng.umsdk:common
// 9.8.9, but its classes fail the JVM's bytecode verifier under Robolectric: "Expecting a stackmap
// frame" in UMConfigure, so they cannot be loaded in tests): the set-up of the analytics SDK. The
// stand-in sends nothing; MobclickAgent records the events locally.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static volatile boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        log("policy granted=" + granted);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    private static void log(String msg) {
        if (sLogEnabled) {
            Log.i(TAG, msg);
        }
    }
}
