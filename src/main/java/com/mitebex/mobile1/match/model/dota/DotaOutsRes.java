/*
 * Represents one team's side of a MOBA game: team id, camp code, win flag and player rows. camp
 * and win are stored once here rather than on each player row.
 */
package com.mitebex.mobile1.match.model.dota;

import java.util.List;

/**
 * MOBA 一局中一队的选手数据：队伍、阵营、胜负
 */
public class DotaOutsRes {

    private String teamId;
    private int camp;
    private boolean win;
    private List<DotaOutsPlayer> mobaBattlePlayers;

    public String getTeamId() {
        return teamId;
    }

    public int getCamp() {
        return camp;
    }

    public boolean isWin() {
        return win;
    }

    public List<DotaOutsPlayer> getMobaBattlePlayers() {
        return mobaBattlePlayers;
    }
}
