/*
 * Holds the single token string from phone and code verification, read-only.
 */
package com.mitebex.mobile1.user.data;

/**
 * 手机号与短信验证码校验通过后得到的凭证（设置密码时带上）
 */
public class UserTk {

    private String tk;

    public String getTk() {
        return tk;
    }
}
