/*
 * Weibo channel. isInstalled looks up the Weibo package by name, and doLogin reports failure 213
 * through the listener instead of starting a login.
 */
package com.mitebex.mobile1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * 微博登录。微博的登录 SDK 不在本工程内：安装检查照常，登录报不支持。
 */
public class SinaLogininstance extends LoginInstance {

    private static final String PACKAGE = "com.sina.weibo";

    private final String appId;

    public SinaLogininstance(Activity activity, String appId) {
        this.appId = appId;
    }

    @Override
    public void doLogin() {
        reportUnsupported();
    }

    @Override
    public boolean isInstalled(Context context) {
        return isPackageInstalled(context, PACKAGE);
    }
}
