/*
 * Room row keyed by match id that keeps period scores and penalty data as raw JSON strings; this
 * class does no parsing of them.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的比赛分节比分与点球数据（JSON），按比赛 id 一条
 */
@Entity
public class MatchPeriodAndStatsEntity {
    @PrimaryKey
    public int matchId;
    public String periodJson;
    public String penaltyJson;
}
