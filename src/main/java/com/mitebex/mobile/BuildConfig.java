package com.mitebex.mobile;

/**
 * 应用的构建配置（debug 构建）。
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.mitebex.mobile";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    /** 服务端地址（本机的替身服务端），以 "/" 结尾；可由系统属性 app.baseUrl 覆盖 */
    public static final String BASE_URL = "http://127.0.0.1:18080/";

    // 功能开关
    public static final boolean SCORE_SWITCH = true;
    public static final boolean COMMUNITY_SWITCH = true;
    public static final boolean DATALIB_SWITCH = true;
    public static final boolean NEWS_SWITCH = true;
    public static final boolean USER_SWITCH = true;
    public static final boolean LIVE_SWITCH = true;
    public static final boolean SHOW_EUROPEAN_CUP = false;

    // 环境
    public static final int ENV_DEVELOP = 1;
    public static final boolean ENV_SWITCH = false;
    public static final boolean ENV_LOG = true;
}
