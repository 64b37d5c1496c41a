/*
 * Per-team counts of one event kind for a match, with team names in three languages. The counters
 * default to 0. totalNum is stored on its own and is not computed from homeNum plus awayNum.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 一场比赛某类事件（红牌、角球）的主客队计数，用于比较推送前后是否有新事件。
 */
public class EventBean {

    public int matchId;
    public long matchTime;
    public int homeNum;
    public int awayNum;
    public int totalNum;
    public String homeTeamName;
    public String awayTeamName;
    public String enHomeTeamName;
    public String enAwayTeamName;
    public String tcHostTeamName;
    public String tcAwayTeamName;

    public int getHomeNum() {
        return homeNum;
    }

    public int getAwayNum() {
        return awayNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
