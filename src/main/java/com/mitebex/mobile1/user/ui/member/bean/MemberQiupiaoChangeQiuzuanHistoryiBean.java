/*
 * One page of exchange history, holding the total number of pages and the ListBean records of this
 * page; both are read-only.
 */
package com.mitebex.mobile1.user.ui.member.bean;

import java.util.List;

/**
 * 球票兑换球钻的历史记录（分页）
 */
public class MemberQiupiaoChangeQiuzuanHistoryiBean {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一次兑换：时间、兑换的球票、得到的球钻、状态（0 失败，1 成功，其他处理中）
     */
    public static class ListBean {

        private String createTime;
        /**
         * Both amounts are doubles, so plain string conversion prints forms such as 10.0 and
         * display code needs its own formatting.
         */
        private double exchangeAmount;
        private double gainAmount;
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public double getExchangeAmount() {
            return exchangeAmount;
        }

        public double getGainAmount() {
            return gainAmount;
        }

        /**
         * The status is an int code; callers map 0, 1 and other values as the class comment
         * describes.
         */
        public int getStatus() {
            return status;
        }
    }
}
