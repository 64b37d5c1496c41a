/*
 * Represents one MOBA match row or header row in a multi-type list; only itemType can be set, and
 * every other value is exactly as parsed.
 */
package com.mitebex.mobile1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MOBA 交锋 / 近期战绩的一局（或表头行）：比分与用时（秒）
 */
public class DotaDataBattle implements MultiItemEntity {

    /**
     * Defaults to 0; set it before adding the row to the adapter if another layout is needed.
     */
    private int itemType;
    private String matchId;
    private String hostScore;
    private String awayScore;
    /**
     * Whole seconds; for example 2145 is 35 minutes and 45 seconds (2145 / 60 = 35, remainder 45).
     */
    private int timePlayed;
    private long matchTime;
    private String hostName;
    private String awayName;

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

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }
}
