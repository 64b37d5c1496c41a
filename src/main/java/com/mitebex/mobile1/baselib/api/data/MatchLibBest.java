/*
 * One ranked row of a best-player or best-team board, with up to three value columns and a numeric
 * sort key.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 数据库最佳球员/球队榜的一行
 */
public class MatchLibBest {
    /**
     * One id field serves both kinds of row, so which kind a row is depends on the list it sits
     * in.
     */
    private String teamOrPlayerId;
    private String name;
    private String logo;
    private String teamName;
    private String teamLogo;
    private String rank;
    /**
     * The value columns are text with setters, so a caller can replace them after loading.
     */
    private String total;
    private String extraTotal;
    private String thirdTotal;
    /**
     * A float sort key kept beside the text columns, so sorting compares numbers rather than
     * strings, where "10" would come before "9".
     */
    private float order;

    public String getTeamOrPlayerId() {
        return teamOrPlayerId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExtraTotal() {
        return extraTotal;
    }

    public void setExtraTotal(String extraTotal) {
        this.extraTotal = extraTotal;
    }

    public String getThirdTotal() {
        return thirdTotal;
    }

    public void setThirdTotal(String thirdTotal) {
        this.thirdTotal = thirdTotal;
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }
}
