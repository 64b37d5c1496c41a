// Stand-in for com.reyun.solar.engine.SolarEngineManager (closed attribution SDK, not served): the
// attribution and analytics client. The stand-in sends nothing: it records each call (pre-init,
// channel, init) locally in the log, reports initialize as done (0) and, having no attribution
// service to ask, never reports an attribution.
package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

public class SolarEngineManager {

    private static final String TAG = "SolarEngine";
    private static final SolarEngineManager sInstance = new SolarEngineManager();

    private String mAppKey;
    private String mChannel;
    private SolarEngineConfig mConfig;

    private SolarEngineManager() {
    }

    public static SolarEngineManager getInstance() {
        return sInstance;
    }

    public void preInit(Context context, String appKey) {
        mAppKey = appKey;
        Log.i(TAG, "preInit " + appKey);
    }

    public void setChannel(String channel) {
        mChannel = channel;
        Log.i(TAG, "channel " + channel);
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config,
                           OnInitializationCallback callback) {
        mAppKey = appKey;
        mConfig = config;
        Log.i(TAG, "initialize " + appKey + " channel " + mChannel);
        if (callback != null) {
            callback.onInitializationCompleted(0);
        }
    }
}
