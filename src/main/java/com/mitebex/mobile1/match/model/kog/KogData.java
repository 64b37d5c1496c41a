/*
 * Represents one row of a multi-type match list: time, league, team names and scores, all
 * read-only. With no setters, even itemType comes only from parsing.
 */
package com.mitebex.mobile1.match.model.kog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 王者荣耀数据页列表的一场比赛（或表头行，itemType 为 ListItemType.typeItem）
 */
public class KogData implements MultiItemEntity {

    /**
     * Raw time value; no formatting is done here.
     */
    private long matchTime;
    private String leagueName;
    private String hostName;
    private String hostScore;
    private String awayName;
    private String awayScore;
    /**
     * No setter exists, so a header row's type can only come from the parsed data; a missing value
     * leaves 0.
     */
    private int itemType;
    private String matchId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMatchId() {
        return matchId;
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

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
