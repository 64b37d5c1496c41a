/*
 * One team's scoring profile: average points for and against as strings, and per-period lists for
 * and against. The name and logo can be replaced after parsing, while everything else is
 * read-only.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

/**
 * 单队得失分：场均得分/失分、各节得分/失分
 */
public class SingleScoreBean {
    private String teamId;
    private String teamName;
    private String teamLogo;
    private String getAvg;
    private String loseAvg;
    /**
     * These are two separate lists; nothing here checks that they have equal length, and either
     * one can be null.
     */
    private List<String> getQuarter;
    private List<String> loseQuarter;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getGetAvg() {
        return getAvg;
    }

    public String getLoseAvg() {
        return loseAvg;
    }

    public List<String> getGetQuarter() {
        return getQuarter;
    }

    public List<String> getLoseQuarter() {
        return loseQuarter;
    }
}
