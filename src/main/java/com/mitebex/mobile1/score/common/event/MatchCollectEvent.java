/*
 * Event for following or unfollowing one match, identified by matchId within sportType; the fields
 * are public, and only matchId and focus have getters.
 */
package com.mitebex.mobile1.score.common.event;

/**
 * 关注或取消关注了一场比赛（focus 1 关注，0 取消）。
 */
public class MatchCollectEvent {

    public int matchId;
    public int focus;
    public int sportType;

    public MatchCollectEvent(int matchId, int focus, int sportType) {
        this.matchId = matchId;
        this.focus = focus;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFocus() {
        return focus;
    }
}
