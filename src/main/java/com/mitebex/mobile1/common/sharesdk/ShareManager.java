/*
 * Holds the single ShareConfig that the login and share classes read through the public static
 * config field, and offers three builders for ready-made configurations. setConfig must run before
 * any WeChat, QQ or Weibo client is created, because those clients read config directly.
 */
package com.mitebex.mobile1.common.sharesdk;

public class ShareManager {

    public static ShareConfig config;
    private static boolean initialized = false;

    /**
     * Replaces the shared config for every later read; passing null also silences ShareLogger.
     */
    public static void setConfig(ShareConfig config) {
        ShareManager.initialized = true;
        ShareManager.config = config;
    }

    public static ShareConfig buildDefaultConfig() {
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.setWxAppId("YOUR_WX_APP_ID_1");
        shareConfig.setWxAppSecret("YOUR_WX_APP_SECRET_1");
        shareConfig.setQqAppId("YOUR_QQ_APP_ID_1");
        shareConfig.setQqAppKey("YOUR_QQ_APP_KEY_1");
        shareConfig.setWeiboAppKey("YOUR_WEIBO_APP_KEY_1");
        shareConfig.setWeiboAppSecret("YOUR_WEIBO_APP_SECRET_1");
        return shareConfig;
    }

    public static ShareConfig buildSecondaryConfig() {
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.setWxAppId("YOUR_WX_APP_ID_2");
        shareConfig.setWxAppSecret("YOUR_WX_APP_SECRET_2");
        shareConfig.setQqAppId("YOUR_QQ_APP_ID_2");
        shareConfig.setQqAppKey("YOUR_QQ_APP_KEY_2");
        shareConfig.setWeiboAppKey("YOUR_WEIBO_APP_KEY_2");
        shareConfig.setWeiboAppSecret("YOUR_WEIBO_APP_SECRET_2");
        return shareConfig;
    }

    /**
     * Uses its own WeChat values but the same QQ and Weibo values as buildDefaultConfig.
     */
    public static ShareConfig buildTertiaryConfig() {
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.setWxAppId("YOUR_WX_APP_ID_3");
        shareConfig.setWxAppSecret("YOUR_WX_APP_SECRET_3");
        shareConfig.setQqAppId("YOUR_QQ_APP_ID_1");
        shareConfig.setQqAppKey("YOUR_QQ_APP_KEY_1");
        shareConfig.setWeiboAppKey("YOUR_WEIBO_APP_KEY_1");
        shareConfig.setWeiboAppSecret("YOUR_WEIBO_APP_SECRET_1");
        return shareConfig;
    }

}
