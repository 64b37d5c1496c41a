/*
 * Fallback channel for an unknown login type. It always reports itself as installed, so callers
 * reach doLogin, which reports failure 213 to any listener that is set.
 */
package com.mitebex.mobile1.common.sharesdk.login;

import android.content.Context;

/**
 * 未知的登录类型：登录即失败。
 */
public class DefaultLoginInstance extends LoginInstance {

    @Override
    public void doLogin() {
        reportUnsupported();
    }

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }
}
