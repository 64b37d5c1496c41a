/*
 * Holds one entry of a company's odds history as strings, plus a text color resource for each
 * side.
 */
package com.mitebex.mobile1.match.model;

/**
 * 一家公司指数变化记录的一条：主客指数、返还率、更新时间；
 * 文字颜色由 VM 按相对前一条的升降写入（升红、降绿、不变为默认色）
 */
public class MatchOdsLogData {

    private String homeValue;
    private String awayValue;
    private String reBack;
    private String updateTime;
    /**
     * transient, so serialization skips both; they read 0 until setHomeColorRes and
     * setAwayColorRes are called.
     */
    private transient int homeColorRes;
    private transient int awayColorRes;

    public String getHomeValue() {
        return homeValue;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public String getReBack() {
        return reBack;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getHomeColorRes() {
        return homeColorRes;
    }

    public void setHomeColorRes(int homeColorRes) {
        this.homeColorRes = homeColorRes;
    }

    public int getAwayColorRes() {
        return awayColorRes;
    }

    public void setAwayColorRes(int awayColorRes) {
        this.awayColorRes = awayColorRes;
    }
}
