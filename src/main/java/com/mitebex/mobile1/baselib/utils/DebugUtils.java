/*
 * Holds debug switches in static fields and works out which build environment is active.
 * getEnvModel returns defaultEnv unless envOverridden is true. In that case it reads the value
 * that setEnvModel stored under "SP_DEBUG_EnvModel". Each is* check compares that resolved value
 * with one EnvModel value. A value written by setEnvModel only has an effect after
 * setEnvOverridden(true).
 */
package com.mitebex.mobile1.baselib.utils;

import com.mitebex.mobile1.common.baseapp.EnvModel;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 程序debug辅助工具
 */
public class DebugUtils {

    /**
     * 是否打开调试开关
     */
    private static boolean enabled = true;
    /**
     * 是否设置环境
     */
    private static boolean envOverridden = false;
    /**
     * This is fixed at RELEASE, and nothing in this class reassigns it.
     */
    private static int defaultEnv = EnvModel.RELEASE.getValue();
    /**
     * 是否强制调试
     */
    public static boolean forceDebug = false;



    /**
     * 系统配置的工程环境
     */
    private static int getEnvModel() {
        if (isEnvOverridden()) {
            int value = SpUtil.getInt("SP_DEBUG_EnvModel", 0);
            // A stored 0 counts as "nothing chosen" and falls back to defaultEnv, so
            // setEnvModel(0) clears an override.
            return value == 0 ? defaultEnv : value;
        }
        return defaultEnv;
    }

    public static boolean isBeta() {
        return getEnvModel() == EnvModel.BETA.getValue();
    }

    /**
     * Each check reads storage again, so a setEnvModel call is seen on the very next call without
     * any restart.
     */
    public static boolean isDevOrTest() {
        return isDev() || isTest();
    }

    public static boolean isDev() {
        return getEnvModel() == EnvModel.DEV.getValue();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isEnvOverridden() {
        return envOverridden;
    }

    public static boolean isRelease() {
        return getEnvModel() == EnvModel.RELEASE.getValue();
    }

    public static boolean isTest() {
        return getEnvModel() == EnvModel.TEST.getValue();
    }

    /**
     * 切换环境专用
     */
    public static void setEnvModel(int value) {
        SpUtil.putInt("SP_DEBUG_EnvModel", value);
    }

    public static void setEnabled(boolean enabled) {
        DebugUtils.enabled = enabled;
    }

    public static void setEnvOverridden(boolean envOverridden) {
        DebugUtils.envOverridden = envOverridden;
    }
}
