/*
 * Paged withdrawal records returned by getRemittanceRecord. pages arrives as a string and must be
 * parsed before any numeric comparison.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 提现记录（分页）
 */
public class RemittanceRecord {

    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条提现：账号、金额（分）、时间、状态（0 待审核，1 已受理，2 已完成）
     */
    public static class RecordsBean {

        private String account;
        /**
         * money is in fen, so 5000 shows as 50.00.
         */
        private int money;
        private String createTime;
        /**
         * These codes differ from QzWdStatus, where 1 means success, so map the two separately.
         */
        private int status;

        public String getAccount() {
            return account;
        }

        public int getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
