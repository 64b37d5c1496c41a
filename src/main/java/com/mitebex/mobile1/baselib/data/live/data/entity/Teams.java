/*
 * Read-only team entry from search results: id, Chinese and English names, logo, sport id, and
 * win, draw and loss counts kept as strings. Only getters are declared, so unset fields read as
 * null, or 0 for sportId.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 搜索结果：球队
 */
public class Teams {
    private String teamId;
    private String teamName;
    private String enTeamName;
    private String teamLogo;
    private int sportId;
    private String win;
    private String draw;
    private String lost;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEnTeamName() {
        return enTeamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getSportId() {
        return sportId;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLost() {
        return lost;
    }
}
