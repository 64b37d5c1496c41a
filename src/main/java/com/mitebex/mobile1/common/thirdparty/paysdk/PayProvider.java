/*
 * Hands out one lazily created provider per pay type and reports each payment's result to a
 * PayListener. For WECHAT, pay checks the bean, checks that WeChat is installed, stores the
 * listener and sends a PayReq. The outcome returns later through onWechatPayResp, which gives it
 * to the stored listener once. ALIPAY reports an error immediately. onDestroy drops the pending
 * listener so nothing is reported afterwards.
 */
package com.mitebex.mobile1.common.thirdparty.paysdk;

import android.app.Activity;

import com.mitebex.mobile1.common.sharesdk.ShareManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 拉起第三方支付。type：1 微信，3 支付宝。
 * 微信把支付请求交给微信 App（未安装时报 -110）；支付宝 SDK 不在本工程内，支付宝支付一律报未完成。
 */
public abstract class PayProvider {

    public static final int WECHAT = 1;

    public static final int ALIPAY = 3;

    public static final int CODE_NOT_INSTALLED = -110;

    private static PayProvider wechat;

    private static PayProvider alipay;

    /**
     * Types 1 and 3 return the same instance on every call, created on first request. Any other
     * type gives null.
     */
    public static PayProvider get(int type) {
        if (type == WECHAT) {
            if (wechat == null) {
                wechat = new WechatPay();
            }
            return wechat;
        } else if (type == ALIPAY) {
            if (alipay == null) {
                alipay = new AliPay();
            }
            return alipay;
        }
        return null;
    }

    public abstract void pay(Activity activity, PayBean payBean, PayListener listener);

    /**
     * 页面销毁时释放（不再回调）。
     */
    public void onDestroy() {
    }

    /**
     * 微信支付结果（WXPayEntryActivity 收到后调用）：交给发起这次支付的监听。errCode 0 为已支付。
     */
    public static void onWechatPayResp(int errCode, String errStr) {
        // Ignored if no WeChat provider was ever requested through get.
        if (wechat != null) {
            ((WechatPay) wechat).onResp(errCode, errStr);
        }
    }

    private static class WechatPay extends PayProvider {

        private IWXAPI api;

        /** 等待微信支付结果的监听 */
        private PayListener listener;

        void onResp(int errCode, String errStr) {
            // The listener is cleared before it is called. Each payment therefore reports at most
            // one result, and repeated responses are dropped.
            PayListener l = listener;
            listener = null;
            if (l == null) {
                return;
            }
            if (errCode == 0) {
                l.onPaySuccess(WECHAT);
            } else {
                l.onPayError(WECHAT, errCode, errStr);
            }
        }

        @Override
        public void pay(Activity activity, PayBean payBean, PayListener listener) {
            // A null bean or one of the wrong type fails with code -1 without contacting WeChat.
            if (!(payBean instanceof WechatPayBean)) {
                listener.onPayError(WECHAT, -1, "支付参数错误");
                return;
            }
            WechatPayBean bean = (WechatPayBean) payBean;
            // The bean's appId wins. Otherwise the WeChat app id from ShareManager.config is used,
            // or null when there is no config.
            String appId = bean.getAppId() != null ? bean.getAppId()
                    : ShareManager.config != null ? ShareManager.config.getWxAppId() : null;
            // A new API object is created on every pay call and replaces the previous one.
            api = WXAPIFactory.createWXAPI(activity, appId, false);
            // Reports CODE_NOT_INSTALLED (-110) before registering or sending anything.
            if (!api.isWXAppInstalled()) {
                listener.onPayError(WECHAT, CODE_NOT_INSTALLED, "未安装微信");
                return;
            }
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = bean.getPartnerId();
            req.prepayId = bean.getPrepayId();
            req.packageValue = bean.getPackageValue();
            req.nonceStr = bean.getNonceStr();
            req.timeStamp = bean.getTimeStamp();
            req.sign = bean.getSign();
            // Stored before sendReq so that a response arriving through onWechatPayResp can reach
            // it. If sending fails it is cleared again, and the failure is reported only here.
            this.listener = listener;
            if (!api.sendReq(req)) {
                this.listener = null;
                listener.onPayError(WECHAT, -1, "拉起微信支付失败");
            }
        }

        @Override
        public void onDestroy() {
            // With the listener cleared first, any WeChat response that arrives after this is
            // dropped by onResp.
            listener = null;
            if (api != null) {
                api.detach();
                api = null;
            }
        }
    }

    private static class AliPay extends PayProvider {
        @Override
        public void pay(Activity activity, PayBean payBean, PayListener listener) {
            // Every call fails at once with code -1, and the bean is not read.
            listener.onPayError(ALIPAY, -1, "支付宝支付不可用");
        }
    }
}
