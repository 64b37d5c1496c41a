/*
 * Read-only notice with its text value, a redirect target and a browserType string; all three are
 * null when absent.
 */
package com.mitebex.mobile1.baselib.data.live;

/**
 * 公告：browserType "2" 用系统浏览器打开
 */
public class NoticeBean {
    private String value;
    private String redirectUrl;
    private String browserType;

    public String getValue() {
        return value;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getBrowserType() {
        return browserType;
    }
}
