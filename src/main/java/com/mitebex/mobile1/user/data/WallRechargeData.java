/*
 * Models the recharge history, where the page sits one level down: callers go through
 * getWalletFlowVOIPage, then getRecords, to reach each RecordsBean. Either step returns null if
 * that field was never assigned, so both need checking.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 充值记录（分页在 walletFlowVOIPage 中）
 */
public class WallRechargeData {

    private WalletFlowVOIPageBean walletFlowVOIPage;

    public WalletFlowVOIPageBean getWalletFlowVOIPage() {
        return walletFlowVOIPage;
    }

    public static class WalletFlowVOIPageBean {

        /**
         * Total as an int held apart from records; nothing here checks it against records.size().
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    /**
     * 一条充值：业务名、单号、时间（毫秒）、支付方式、金额、状态
     */
    public static class RecordsBean {

        private String businessName;
        private String payOrderId;
        /**
         * Creation time in milliseconds as a long; 0 is also what an unset field holds.
         */
        private long createTime;
        private String payType;
        /**
         * Amount and status stay strings, so any numeric parsing or status mapping is left to the
         * caller.
         */
        private String amount;
        private String status;

        public String getBusinessName() {
            return businessName;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}
