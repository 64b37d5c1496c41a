/*
 * Read-only record of one past match in an odds history: the time, league, teams and final score,
 * plus a line value and three odds cells. Every field is text, so scores and odds must be parsed
 * before any arithmetic, and an unset field reads null.
 */
package com.mitebex.mobile1.baselib.api.entity;

/**
 * 指数历史里的一场往绩：比赛、比分与该公司的三格赔率（主胜/盘口或平/客胜）。
 */
public class HistoryMatchBean {
    private String matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamScore;
    private String guestTeamScore;
    /** 盘口 */
    private String ovalue;
    /**
     * The suffixes 1, X and 2 name the three cells in display order; the X cell holds the middle
     * value.
     */
    private String ovalueForType1;
    private String ovalueForTypeX;
    private String ovalueForType2;

    public String getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalueForType1() {
        return ovalueForType1;
    }

    public String getOvalueForTypeX() {
        return ovalueForTypeX;
    }

    public String getOvalueForType2() {
        return ovalueForType2;
    }
}
