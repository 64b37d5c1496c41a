/*
 * Room row keyed by match id. It holds sportType and a finished flag that MatchListItemEntityDao
 * filters on; only the two full team names have getters.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的比赛列表项：球队全名、所属球类与是否完场，按比赛 id 一条
 */
@Entity
public class MatchListItemEntity {
    @PrimaryKey
    public int matchId;
    public int sportType;
    /**
     * Room stores the boolean as an integer 0 or 1, which is why the DAO tests finished = 1.
     */
    public boolean finished;
    public String hostTeamFullName;
    public String guestTeamFullName;

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }
}
