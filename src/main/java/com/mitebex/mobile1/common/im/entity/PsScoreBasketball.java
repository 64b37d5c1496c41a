/*
 * Pairs a score push with the current quarter label. matchId is a separate field and is not taken
 * from pushScore.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 篮球比分弹窗的推送：一条比分推送加上当前节的说明。
 * 经 LiveEventBus "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL" 发给比分列表。
 */
public class PsScoreBasketball {

    /**
     * May be null. Callers read the score from here.
     */
    public PsScore pushScore;

    /**
     * 当前节的说明（如“第一节”）。
     */
    public String basketBallChapter;

    public int matchId;

    public int getMatchId() {
        return matchId;
    }
}
