/*
 * Common contract that AuthProvider forwards to, implemented per platform and selected by
 * AuthFactory.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth.platform;

import android.content.Intent;

public interface IAuth {
    /**
     * 处理开放平台返回Intent
     */
    void handleIntent(Intent intent);

    /**
     * 开启授权登陆
     */
    void login();

    /**
     * 返回平台
     */
    int getPlatform();
}
