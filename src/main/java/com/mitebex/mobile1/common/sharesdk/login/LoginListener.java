/*
 * Callback through which a login channel reports a failure, with a code and a message.
 */
package com.mitebex.mobile1.common.sharesdk.login;

/**
 * 第三方登录结果（失败码 213 表示未安装或登录失败）。
 */
public interface LoginListener {
    void loginFailure(int code, String msg);
}
