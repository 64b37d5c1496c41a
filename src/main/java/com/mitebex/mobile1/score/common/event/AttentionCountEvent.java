/*
 * Event that carries the number of followed matches for one sport and league to subscribers; its
 * fields are public and mutable.
 */
package com.mitebex.mobile1.score.common.event;

/**
 * 关注的比赛数变了：某运动（某联赛，-1 为全部）下关注的比赛数。
 */
public class AttentionCountEvent {

    public int count;
    public int sportType;
    public int leagueId;

    public AttentionCountEvent(int count, int sportType, int leagueId) {
        this.count = count;
        this.sportType = sportType;
        this.leagueId = leagueId;
    }
}
