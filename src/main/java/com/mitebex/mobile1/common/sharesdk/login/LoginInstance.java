/*
 * Base class for a third-party login channel. Subclasses start the login in doLogin and report
 * through a listener set beforehand. isPackageInstalled lets them check for their app by package
 * name.
 */
package com.mitebex.mobile1.common.sharesdk.login;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 一个第三方登录渠道。
 */
public abstract class LoginInstance {

    /**
     * May be null; reportUnsupported then reports nothing.
     */
    protected LoginListener listener;

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public abstract void doLogin();

    public abstract boolean isInstalled(Context context);

    protected static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned package info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本工程不含该渠道的登录 SDK：直接报登录失败。
     */
    protected void reportUnsupported() {
        if (listener != null) {
            listener.loginFailure(213, "暂不支持该登录方式");
        }
    }
}
