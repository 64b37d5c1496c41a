/*
 * Hands each callback intent, at creation or on reuse, to a WeChat API object built for the
 * configured app id with this activity as event handler, then finishes. Only pay responses
 * reaching onResp are forwarded to PayProvider, with their error code and message; requests are
 * ignored.
 */
package com.mitebex.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitebex.mobile1.common.sharesdk.ShareManager;
import com.mitebex.mobile1.common.thirdparty.paysdk.PayProvider;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页（微信按 应用包名.wxapi.WXPayEntryActivity 找它）：把微信带回的支付结果交给发起支付的
 * PayProvider（它再通知支付页），随即关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handOn(intent);
    }

    private void handOn(Intent intent) {
        // With no share configuration, the API object is created with a null app id.
        String appId = ShareManager.config != null ? ShareManager.config.getWxAppId() : null;
        WXAPIFactory.createWXAPI(this, appId, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other command type are dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayProvider.onWechatPayResp(resp.errCode, resp.errStr);
        }
    }
}
