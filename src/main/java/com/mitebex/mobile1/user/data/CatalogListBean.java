/*
 * The outer class has no fields and only groups the feedback type item.
 */
package com.mitebex.mobile1.user.data;

/**
 * 意见反馈的类型目录
 */
public class CatalogListBean {

    /**
     * 一种反馈类型：编号、名称；status 为页面上的选中状态
     */
    public static class CatalogListItemBean {

        private String catalogId;
        private String catalogName;
        /**
         * Marked transient, so Gson neither reads nor writes it and it starts as false.
         */
        private transient boolean status;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
