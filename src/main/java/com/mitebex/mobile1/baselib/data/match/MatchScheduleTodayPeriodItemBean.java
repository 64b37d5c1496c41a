/*
 * Holds two scores, team1 and team2, as boxed Integer, so a value absent from the data stays null
 * instead of reading as 0.
 */
package com.mitebex.mobile1.baselib.data.match;

/**
 * 一节/一局的比分（主、客）
 */
public class MatchScheduleTodayPeriodItemBean {
    private Integer team1;
    private Integer team2;

    public Integer getTeam1() {
        return team1;
    }

    public Integer getTeam2() {
        return team2;
    }
}
