/*
 * Second-stage decode of an order's param1 JSON. The outer object only wraps payParams, whose
 * fields hold the WeChat pay request values, all as strings.
 */
package com.mitebex.mobile1.user.data;

/**
 * 订单 param1 中的微信支付参数
 */
public class OrderPayParamsEntity {

    private PayParamsBean payParams;

    public PayParamsBean getPayParams() {
        return payParams;
    }

    public static class PayParamsBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * Java reserves the word package, so this field is named packageValue and the JSON must
         * use that same key.
         */
        private String packageValue;
        private String nonceStr;
        /**
         * timeStamp stays a string; convert it only where a number is needed.
         */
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

        public String getPackageValue() {
            return packageValue;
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
