/*
 * One season metric with its leading team and runner-up, each given as name, logo and description
 * text.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛季球队之最：一项指标的第一、第二名球队
 */
public class MatchLibInfoSeasonTeamStatItem {
    private String name;
    private String teamName;
    private String teamLogo;
    /**
     * Description text for the leader; the second* fields repeat the same shape for the runner-up.
     */
    private String teamDesc;
    private String secondTeamName;
    private String secondTeamLogo;
    private String secondTeamDesc;

    public String getName() {
        return name;
    }

    /**
     * The only setter, so the metric label can be replaced while the team data stays as loaded.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public String getSecondTeamLogo() {
        return secondTeamLogo;
    }

    public String getSecondTeamDesc() {
        return secondTeamDesc;
    }
}
