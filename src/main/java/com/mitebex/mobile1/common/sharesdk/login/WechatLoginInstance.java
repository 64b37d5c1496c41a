/*
 * WeChat channel built on the WeChat open SDK. The constructor creates the API object and
 * registers it for the app id. doLogin sends an authorization request, and isInstalled asks the
 * SDK whether WeChat is present.
 */
package com.mitebex.mobile1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：发出授权请求，结果由微信回调（授权码）后交给登录页处理。
 */
public class WechatLoginInstance extends LoginInstance {

    private final IWXAPI api;

    public WechatLoginInstance(Activity activity, String appId) {
        api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);
    }

    @Override
    public void doLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Time-stamped state, login_ followed by the current milliseconds, so requests made in
        // different milliseconds carry different values.
        req.state = "login_" + System.currentTimeMillis();
        // A false return means the request was not handed to WeChat, and only then is failure 213
        // reported; a successful send reports nothing here.
        if (!api.sendReq(req) && listener != null) {
            listener.loginFailure(213, "拉起微信失败");
        }
    }

    @Override
    public boolean isInstalled(Context context) {
        return api.isWXAppInstalled();
    }
}
