/*
 * Holds only the match id of a score-list event; no other event data is declared.
 */
package com.mitebex.mobile1.baselib.data.match;

/**
 * 比分列表里一场比赛最近的事件（进球、红牌等）
 */
public class MatchEventBean {
    public int matchId;
}
