/*
 * Payload holding a match id and its status, sent on the KEY_DISPATCH_MATCH_PUSH_EVENT channel;
 * both values are fixed in the constructor and only read afterwards.
 */
package com.mitebex.mobile1.score.data;

/**
 * 比分列表刷新时转给比赛详情页的一场比赛的状态（LiveEventBus "KEY_DISPATCH_MATCH_PUSH_EVENT"）。
 */
public class DispatchMatchBean {

    private int matchId;
    private int matchStatus;

    public DispatchMatchBean(int matchId, int matchStatus) {
        this.matchId = matchId;
        this.matchStatus = matchStatus;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }
}
