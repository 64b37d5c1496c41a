/*
 * Runs WeChat authorization login through the WeChat open SDK. login sends an auth request to the
 * installed WeChat app, and the intent WeChat returns must then be passed to handleIntent on the
 * same instance. handleIntent turns an auth response into one AuthListener callback. The IWXAPI
 * handle is created and registered in the constructor with the app id from ShareManager.config.
 * Every failure reported here uses error code 100, and the platform code is always 7.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.sharesdk.ShareManager;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthInfo;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthListener;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatAuth implements IAuth {

    private IWXAPI api;

    private AuthListener listener;

    public WechatAuth(Activity activity, AuthListener listener) {
        this.listener = listener;
        // The app id is read at construction, so ShareManager.config must already be set;
        // registerApp uses the same id.
        this.api = WXAPIFactory.createWXAPI(activity, ShareManager.config.getWxAppId(), false);
        api.registerApp(ShareManager.config.getWxAppId());
    }

    @Override
    public void handleIntent(Intent intent) {
        // Without a listener there is nobody to notify, so the intent is not processed at all.
        if (listener == null) return;
        if (intent == null) {
            listener.onFailure(getPlatform(), 100, "授权失败");
            return;
        }

        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                if (baseReq != null) {
                    if (baseReq instanceof SendAuth.Req) {
                       int type = baseReq.getType();
                        Logan.log("0xAuth/wechat", "type=" + type);
                    }
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (baseResp != null) {
                    if (baseResp instanceof SendAuth.Resp) {
                        int type = baseResp.getType();
                        int errCode = baseResp.errCode;
                        String errMsg = DefaultV.orEmpty(baseResp.errStr);

                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        String state = resp.state;
                        String code = resp.code;
                        Logan.log("0xAuth/wechat", "type=" + type
                                + "errcode=" + errCode
                                + "/msg=" + errMsg
                                + "/state=" + DefaultV.orEmpty(state)
                                + "/code=" + DefaultV.orEmpty(code));

                        // Success needs three things: the auth command type, ERR_OK, and a
                        // non-empty code. An OK response with an empty code still counts as
                        // failure.
                        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                            if (TextUtils.isEmpty(code)) {
                                listener.onFailure(getPlatform(), 100, "授权失败");
                            } else {
                                //授权成功
                                AuthInfo authInfo = new AuthInfo();
                                authInfo.setPlatform(getPlatform());
                                // The same code is stored as both access token and auth code, so
                                // getAccessToken and getAuthCode return the same string.
                                authInfo.setAccessToken(code);
                                authInfo.setAuthCode(code);
                                listener.onSuccess(getPlatform(), authInfo);
                            }
                        } else {
                            // A non-OK or non-auth result is a cancel only for ERR_USER_CANCEL;
                            // every other result is reported as failure.
                            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                                // 主动取消
                                listener.onCancel(getPlatform());
                            } else {
                                //授权异常
                                listener.onFailure(getPlatform(), 100, "授权失败");
                            }
                        }
                        return;
                    }
                }
                // Reached for a null response, or for one that is not an auth response; a handled
                // auth response returns before this line.
                listener.onFailure(getPlatform(), 100, "授权失败");
            }
        });
    }

    @Override
    public void login() {
        if (api != null) {
            // When the WeChat app is not installed, no request is sent, and the listener, if
            // present, gets the not-installed failure.
            if (!api.isWXAppInstalled()) {
                if (listener != null) {
                    listener.onFailure(getPlatform(), 100, "微信未安装");
                }
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info authorization, and state is a fixed tag that comes back
            // in the response, where handleIntent logs it.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            api.sendReq(req);
        } else {
            if (listener != null) {
                listener.onFailure(getPlatform(), 100, "授权失败");
            }
        }
    }

    @Override
    public int getPlatform() {
        return 7;
    }
}
