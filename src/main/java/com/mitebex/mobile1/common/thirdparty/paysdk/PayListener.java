package com.mitebex.mobile1.common.thirdparty.paysdk;

/**
 * 支付结果。payWay：1 微信，3 支付宝。code 为 -110 表示对应 App 未安装。
 */
public interface PayListener {

    void onPaySuccess(int payWay);

    void onPayError(int payWay, int code, String msg);
}
