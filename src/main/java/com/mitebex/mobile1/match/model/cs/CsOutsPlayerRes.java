/*
 * Holds one team's id and player rows as received, plus totalList, which stays null until
 * setTotalList stores the title and player rows built for display.
 */
package com.mitebex.mobile1.match.model.cs;

import java.util.List;

/**
 * CS 一队的队员数据；totalList 为 VM 组好的“标题行 + 队员行”
 */
public class CsOutsPlayerRes {


    private String teamId;
    private List<CsOutsPlayer> players;
    private List<CsOutsPlayer> totalList;

    public String getTeamId() {
        return teamId;
    }

    public List<CsOutsPlayer> getPlayers() {
        return players;
    }

    public void setTotalList(List<CsOutsPlayer> totalList) {
        this.totalList = totalList;
    }

    public List<CsOutsPlayer> getTotalList() {
        return totalList;
    }
}
