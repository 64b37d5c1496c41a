/*
 * Reply of recharge. The nested PayParamsBean is not a field here: payParams arrives as a string
 * and has to be decoded into that bean separately.
 */
package com.mitebex.mobile1.user.data;

/**
 * 充值下单结果：retCode 为 "SUCCESS" 表示成功；payParams 为微信参数 JSON 或支付宝订单串；
 * data 中为 H5 收银台地址（快捷渠道用 pay_url，其余用 payUrl）
 */
public class RechargeEntity {

    private String retCode;
    private String retMsg;
    /**
     * This is the same value later passed as the payOrderId argument of closeOrder, payingOrder
     * and queryOrder.
     */
    private String payOrderId;
    private String payParams;
    private DataBean data;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayParams() {
        return payParams;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field names are the literal JSON keys pay_url and payUrl, which is why the getter is
         * spelled getPay_url.
         */
        private String pay_url;
        private String payUrl;

        public String getPay_url() {
            return pay_url;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }

    /** 微信支付参数 */
    public static class PayParamsBean {

        /**
         * Unlike the bean in OrderPayParamsEntity, this one has no packageValue field; decode into
         * the class whose fields match the JSON at hand.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
