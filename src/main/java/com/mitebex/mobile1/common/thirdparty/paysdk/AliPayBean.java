/*
 * Pay parameters for type ALIPAY: a single server-signed order string with a plain getter and
 * setter.
 */
package com.mitebex.mobile1.common.thirdparty.paysdk;

/**
 * 支付宝 App 支付参数：服务端签好的订单串。
 */
public class AliPayBean extends PayBean {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
