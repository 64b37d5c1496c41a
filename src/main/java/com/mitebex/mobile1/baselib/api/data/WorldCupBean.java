/*
 * Read-only entry settings for a featured competition: league id, its name and sport type; the
 * ints read 0 and the name null when unset.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 世界杯等专题赛事的入口配置
 */
public class WorldCupBean {
    private int leagueId;
    private String leagueName;
    private int sportType;

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }
}
