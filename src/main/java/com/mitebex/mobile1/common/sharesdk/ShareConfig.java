/*
 * Holds the WeChat, QQ and Weibo credentials read by the login and share code, with fluent setters
 * that return this so a configuration can be built in one chain. Only the WeChat app ID, QQ app
 * ID, Weibo app key and the debug flag are readable; debug decides whether ShareLogger writes
 * anything.
 */
package com.mitebex.mobile1.common.sharesdk;

/**
 * 功能简述: 分享的相关配置
 */
public class ShareConfig {
    private String wxAppId;
    private String wxAppSecret;

    private String qqAppId;
    private String qqAppKey;

    private String weiboAppKey;
    private String weiboAppSecret;
    /**
     * The Weibo redirect address and scope start with these defaults.
     */
    private String redirectUrl = "https://api.weibo.com/oauth2/default.html";
    private String scope = "email";

    private boolean debug;

    public ShareConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public ShareConfig setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
        return this;
    }

    public ShareConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public ShareConfig setQqAppKey(String qqAppKey) {
        this.qqAppKey = qqAppKey;
        return this;
    }

    public ShareConfig setWeiboAppKey(String weiboAppKey) {
        this.weiboAppKey = weiboAppKey;
        return this;
    }

    public ShareConfig setWeiboAppSecret(String weiboAppSecret) {
        this.weiboAppSecret = weiboAppSecret;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public boolean isDebug() {
        return debug;
    }
}
