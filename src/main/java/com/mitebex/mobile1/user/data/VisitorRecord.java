/*
 * Models one page of invite records: pages is a string count, and each nested RecordsBean gives a
 * mobile, an int reward and a preformatted time string.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 邀请记录（分页）
 */
public class VisitorRecord {

    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条邀请：被邀请人手机号、奖励（分）、时间
     */
    public static class RecordsBean {

        private String mobile;
        /**
         * Reward as an int in cents, so 150 stands for 1.50 in whole units.
         */
        private int commiss;
        private String createTsStr;

        public String getMobile() {
            return mobile;
        }

        public int getCommiss() {
            return commiss;
        }

        public String getCreateTsStr() {
            return createTsStr;
        }
    }
}
