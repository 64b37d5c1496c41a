/*
 * Holds a league's id, name and match count read-only, plus a local selected flag.
 */
package com.mitebex.mobile1.match.model;

/**
 * 赛事筛选项：一个联赛及其当天的比赛场数；selected 为本地的勾选状态
 */
public class MatchFilter {
    private String leagueId;
    private String leagueName;
    private int number;
    /**
     * transient so serialization skips it; it starts false on every new instance.
     */
    private transient boolean selected;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
