/*
 * Models one page of withdrawal records, giving both the current pageNum and totalPage as ints
 * beside the QzRecordsBean list.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 球钻提现记录（分页）
 */
public class WdListBean {

    private int pageNum;
    private int totalPage;
    private List<QzRecordsBean> records;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<QzRecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条提现：单号、时间、金额（分）、状态、失败说明
     */
    public static class QzRecordsBean {

        private String orderNo;
        private String createTime;
        /**
         * Amount is a string in cents, so "1050" stands for 10.50 once divided by 100.
         */
        private String amount;
        private String status;
        /**
         * Public and without a getter, so the failure note is read directly.
         */
        public String remark;

        public String getOrderNo() {
            return orderNo;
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
    }
}
