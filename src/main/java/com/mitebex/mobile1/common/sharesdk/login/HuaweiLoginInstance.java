/*
 * Huawei account channel. Its install check looks for the account package, while login always
 * reports unsupported through the listener.
 */
package com.mitebex.mobile1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * 华为帐号登录。华为帐号 SDK 不在本工程内：需要华为移动服务（HMS Core），登录报不支持。
 */
public class HuaweiLoginInstance extends LoginInstance {

    private static final String PACKAGE = "com.huawei.hwid";

    public HuaweiLoginInstance(Activity activity) {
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
