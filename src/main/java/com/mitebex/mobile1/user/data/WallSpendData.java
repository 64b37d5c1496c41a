/*
 * Serves only as a namespace for WallSpendListData, one spending entry whose fields are all
 * strings; status is the one field with a setter, so it can change after the item exists.
 */
package com.mitebex.mobile1.user.data;

/**
 * 消费记录
 */
public class WallSpendData {

    /**
     * 一条消费：类型名与图标、时间、金额、状态
     */
    public static class WallSpendListData {

        private String flowTypeName;
        private String flowTypeImg;
        /**
         * Time is a string here, unlike WallRechargeData.RecordsBean, which stores a long
         * millisecond value.
         */
        private String createTime;
        private String amount;
        private String status;

        public String getFlowTypeName() {
            return flowTypeName;
        }

        public String getFlowTypeImg() {
            return flowTypeImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
