/*
 * Holds the result of a third-party login that is handed to AuthListener.onSuccess. Each string
 * getter passes its field through DefaultV.orEmpty instead of returning it directly. WechatAuth
 * stores one authorization code in both accessToken and authCode.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth;

import com.mitebex.mobile1.baselib.utils.DefaultV;

public class AuthInfo {
    private String accessToken;
    private String openId;
    private String unionId;
    private String authCode;

    private int platform;

    public String getAccessToken() {
        return DefaultV.orEmpty(accessToken);
    }

    public String getOpenId() {
        return DefaultV.orEmpty(openId);
    }

    public String getUnionId() {
        return DefaultV.orEmpty(unionId);
    }

    public String getAuthCode() {
        return DefaultV.orEmpty(authCode);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
