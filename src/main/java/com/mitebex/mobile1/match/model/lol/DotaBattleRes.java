/*
 * Holds one team's lineup for a game; the getter returns the stored list itself, so changes to it
 * alter this object's lineup.
 */
package com.mitebex.mobile1.match.model.lol;

import java.util.List;

/**
 * MOBA 一局中一队的阵容
 */
public class DotaBattleRes {

    private String teamId;
    private List<DotaBattle> mobaMatchLineupVO;

    public String getTeamId() {
        return teamId;
    }

    public List<DotaBattle> getMobaMatchLineupVO() {
        return mobaMatchLineupVO;
    }
}
