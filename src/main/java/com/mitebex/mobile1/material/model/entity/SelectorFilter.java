/*
 * Mutable filter state with defaults of sort order 1 and empty strings for the other four fields.
 */
package com.mitebex.mobile1.material.model.entity;

/**
 * 有料列表的筛选条件：排序（从 1 起）、玩法、付费类型、联赛筛选串、运动类型，均原样作为请求参数。
 */
public class SelectorFilter {

    /**
     * Starts at 1, so a fresh filter already asks for the first sort order.
     */
    private int orderBy = 1;
    /**
     * Empty strings rather than null, so every parameter can be sent without a null check.
     */
    private String playType = "";
    private String payType = "";
    private String filters = "";
    /**
     * Has no setter, so it always stays at its default empty string.
     */
    private String sportType = "";

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getSportType() {
        return sportType;
    }
}
