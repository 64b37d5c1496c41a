/*
 * Holds one company's win odds for a battle or the whole match: the fields ending in 0 are the
 * opening values and the plain ones the live values, each with an int change direction. Values
 * stay strings as received. Only the live directions have setters, so callers can overwrite them
 * while the opening directions keep their parsed values.
 */
package com.mitebex.mobile1.match.model;

/**
 * 一家公司对某一局（battleId 为 0 表示全场）的胜负指数：初始值（…0）与即时值，
 * 以及各自相对上一次的变化方向（大于 0 升，小于 0 降）
 */
public class MatchOdsItem {

    private int battleId;
    private String companyId;
    private String companyName;
    private String homeValue0;
    private String homeValue;
    private String awayValue0;
    private String awayValue;
    private int homeTeamAOdsUp0;
    private int homeTeamAOdsUp;
    private int awayTeamAOdsUp0;
    private int awayTeamAOdsUp;

    public int getBattleId() {
        return battleId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHomeValue0() {
        return homeValue0;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public String getAwayValue0() {
        return awayValue0;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public int getHomeTeamAOdsUp0() {
        return homeTeamAOdsUp0;
    }

    public int getHomeTeamAOdsUp() {
        return homeTeamAOdsUp;
    }

    public void setHomeTeamAOdsUp(int homeTeamAOdsUp) {
        this.homeTeamAOdsUp = homeTeamAOdsUp;
    }

    public int getAwayTeamAOdsUp0() {
        return awayTeamAOdsUp0;
    }

    public int getAwayTeamAOdsUp() {
        return awayTeamAOdsUp;
    }

    public void setAwayTeamAOdsUp(int awayTeamAOdsUp) {
        this.awayTeamAOdsUp = awayTeamAOdsUp;
    }
}
