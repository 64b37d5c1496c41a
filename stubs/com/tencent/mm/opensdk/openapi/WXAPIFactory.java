// Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat open SDK; served, but its
// classes fail the JVM's bytecode verifier under Robolectric, see ConstantsAPI): makes the link to
// the WeChat app. The stand-in asks the package manager whether the WeChat app is installed (under
// Robolectric it is not, unless a test installs it); a request is only handed on when it is, and
// no answer comes back by itself, so a payment stays unpaid. handleIntent reads a sign-in or pay
// answer from these intent extras: EXTRA_TYPE (int, ConstantsAPI.COMMAND_SENDAUTH or
// COMMAND_PAY_BY_WX), EXTRA_ERR_CODE (int), EXTRA_ERR_STR, EXTRA_CODE and EXTRA_STATE, as a test
// can put them; a pay answer without an error code is a cancel (-2).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    public static final String EXTRA_TYPE = "wxapi_resp_type";
    public static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
    public static final String EXTRA_ERR_STR = "wxapi_resp_err_str";
    public static final String EXTRA_CODE = "wxapi_resp_code";
    public static final String EXTRA_STATE = "wxapi_resp_state";

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class LocalWXAPI implements IWXAPI {

        private Context context;
        private String appId;

        LocalWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            if (context == null) {
                return false;
            }
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return appId != null && isWXAppInstalled();
        }

        @Override
        public void detach() {
            context = null;
            appId = null;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            if (intent.getIntExtra(EXTRA_TYPE, 0) == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp pay = new PayResp();
                pay.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
                pay.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                handler.onResp(pay);
                return true;
            }
            if (intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}
