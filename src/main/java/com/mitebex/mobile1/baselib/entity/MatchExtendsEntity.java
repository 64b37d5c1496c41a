/*
 * Room row keyed by the match id itself, with no auto-generation, so each match has at most one
 * row. The flags are ints. getMatchId is the only getter, and the other columns are read as public
 * fields.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的比赛扩展信息（主播、直播、视频、情报、热度等标记），按比赛 id 一条
 */
@Entity
public class MatchExtendsEntity {
    @PrimaryKey
    public int matchId;
    public int hasAnchor;
    public String anchorId;
    public String anchorImg;
    public int hasNews;
    public int hasTips;
    public int hasHot;
    public int hasLive;
    public int hasVid;
    public String jcRound;
    public int hotValue;

    public int getMatchId() {
        return matchId;
    }
}
