/*
 * Reply of queryOrder. The order sits one level down in result, so callers read getResult() before
 * any order field.
 */
package com.mitebex.mobile1.user.data;

/**
 * 充值订单查询结果
 */
public class OrderEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * 订单：单号、支付渠道、金额（分）、商品说明、渠道图标、状态、创建时间（毫秒），
     * param1 为继续支付所需的参数（微信为含 payParams 的 JSON，支付宝为订单串）
     */
    public static class ResultBean {

        /**
         * Every field is a string, including amount and createTime. An amount of "990" means 9.90
         * yuan and must be parsed before any arithmetic.
         */
        private String payOrderId;
        private String channelId;
        private String amount;
        private String body;
        private String qpLogo;
        private String status;
        private String createTime;
        /**
         * For WeChat, decode this string a second time with OrderPayParamsEntity. For Alipay, pass
         * the string on unchanged.
         */
        private String param1;

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getAmount() {
            return amount;
        }

        public String getBody() {
            return body;
        }

        public String getQpLogo() {
            return qpLogo;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParam1() {
            return param1;
        }
    }
}
