/*
 * Room row keyed by match id that holds display data for each match. League and team names sit in
 * plain, en-prefixed and tc-prefixed columns. Only the three league-name getters exist; the other
 * columns are public fields.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的比赛静态信息（联赛、球队名称与队徽、排名等），按比赛 id 一条
 */
@Entity
public class MatchStaticInfoEntity {
    @PrimaryKey
    public int matchId;
    /**
     * Ids and level are ints, while the team ranks below are kept as strings.
     */
    public int seasonId;
    public int groupId;
    public int level;
    public String leagueName;
    public String enLeagueName;
    public String tcLeagueName;
    public String leagueLogo;
    public String leagueLevelColor;
    public String fontColor;
    public String enHostTeamName;
    public String enGuestTeamName;
    public String tcHostTeamName;
    public String tcGuestTeamName;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String hostTeamRank;
    public String guestTeamRank;
    public String anchorImg;
    public String aniUrl;

    public String getLeagueName() {
        return leagueName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }
}
