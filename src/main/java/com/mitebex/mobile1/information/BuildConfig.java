package com.mitebex.mobile1.information;

/**
 * Function: App内控制个别功能开关
 */
public final class BuildConfig {

    public static final Boolean DEBUG_ENABLED = true;
    public static final Boolean RELEASE_ENABLED = false;
    public static final Integer VERSION_CODE = 1;
    public static final Boolean LOG_ENABLED = DEBUG_ENABLED;
    public static final Boolean CRASH_REPORT_ENABLED = LOG_ENABLED;
    public static final Integer FLAVOR_CODE = 4;
    public static final Boolean ANALYTICS_ENABLED = CRASH_REPORT_ENABLED;
    public static final Boolean PUSH_ENABLED = ANALYTICS_ENABLED;

    public static final Boolean WEB_ENABLED = PUSH_ENABLED;

    public static final Integer BUILD_TYPE_CODE = FLAVOR_CODE;

    public static final Boolean TRACKING_ENABLED = WEB_ENABLED;

    public static final Boolean MOCK_ENABLED = RELEASE_ENABLED;

    public static final Boolean SHARE_ENABLED = TRACKING_ENABLED;

}
