/*
 * Starts the SolarEngine attribution SDK only for release builds whose package name and channel
 * code both appear in the allow lists below. start runs preInit and init runs the full initialize.
 * Each repeats the same three-part check, so on any other build, package or channel both calls do
 * nothing. During initialize the channel code is handed to the SDK first, and attribution results
 * and the init status are only written to the log.
 */
package com.mitebex.mobile1.common.thirdparty.solar;

import android.app.Application;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rxhttp.wrapper.utils.LogUtil;

public class SolarEngineUtil {
    public static final String TAG = "SolarEngineUtil";

    /**
     * Both lists are matched with contains, so only these exact strings pass, and a null package
     * or channel never matches.
     */
    public static final List<String> allowedPackages = Collections.singletonList("com.mitebex.mobile");
    public static final List<String> allowedChannels = Collections.singletonList("FD06");

    public static void init(Application application) {
        //仅线上，指定包，指定渠道才能初始化
        if (DebugUtils.isRelease() && isPackageAllowed() && isChannelAllowed()) {
            SolarEngineConfig config = new SolarEngineConfig.Builder()
                    .debugMode(false)
                    .logEnabled()
                    .build();
            config.setOnAttributionListener(new OnAttributionListener() {

                @Override
                public void onAttributionSuccess(JSONObject attribution) {
                    LogUtil.log(TAG + ":onAttributionSuccess: " + attribution.toString());
                }

                @Override
                public void onAttributionFail(int errCode) {
                    LogUtil.log(TAG + ":onAttributionFail: " + errCode);
                }
            });

            String channel = AppUtils.getChannelCode();
            // Sets the channel on the shared manager before initialize is called with the config
            // and the status callback.
            SolarEngineManager.getInstance().setChannel(channel);
            SolarEngineManager.getInstance().initialize(application, "YOUR_SOLAR_ENGINE_APP_KEY", config, status -> onInitCallback(status));
        }
    }

    private static boolean isChannelAllowed() {
        String channel = AppUtils.getChannelCode();
        return allowedChannels.contains(channel);
    }

    private static boolean isPackageAllowed() {
        String packageName = AppUtils.getPackageName();
        return allowedPackages.contains(packageName);
    }

    private static void onInitCallback(int status) {
        LogUtil.log(TAG + ":onInitializationCallback: " + status);
    }

    /**
     * Uses the same gate as init, so for the same release flag, package and channel, both calls
     * act or neither does.
     */
    public static void start(Application application) {
        if (DebugUtils.isRelease() && isPackageAllowed() && isChannelAllowed()) {
            SolarEngineManager.getInstance().preInit(application, "YOUR_SOLAR_ENGINE_APP_KEY");
        }
    }


}
