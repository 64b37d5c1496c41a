/*
 * Holds only a match id as a read-only String.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 比赛
 */
public class MatchInfo {
    private String matchId;

    public String getMatchId() {
        return matchId;
    }
}
