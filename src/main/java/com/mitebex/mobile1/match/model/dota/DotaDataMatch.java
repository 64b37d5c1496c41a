/*
 * Represents one row of a multi-type list of recent matches: a header or a match with league,
 * teams, logos and scores. All match data is read-only. itemType and the transient league-filter
 * flag are the only values callers can change.
 */
package com.mitebex.mobile1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 交锋 / 近期比赛列表的一场（或表头行）；filterLeague 为表头上“同赛事”筛选的勾选状态
 */
public class DotaDataMatch implements MultiItemEntity {

    /**
     * 0 until setItemType is called; header rows and match rows tell the adapter apart only by
     * this value.
     */
    private int itemType;
    private String matchId;
    /**
     * Raw time value with no formatting or unit conversion done here.
     */
    private long matchTime;
    private String leagueName;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    /**
     * Being transient, it is never filled from the data and is false on each new object, so a
     * reloaded list shows the filter unchecked unless the caller carries the state over.
     */
    private transient boolean filterLeague;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public boolean isFilterLeague() {
        return filterLeague;
    }

    public void setFilterLeague(boolean filterLeague) {
        this.filterLeague = filterLeague;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
