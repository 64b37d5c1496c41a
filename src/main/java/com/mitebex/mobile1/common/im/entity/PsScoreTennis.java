/*
 * Pairs a score push with the label for the current set.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 网球/棒球比分弹窗的推送：一条比分推送加上当前盘的说明（如“第一盘”“比赛结束”）。
 * 经 LiveEventBus "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS" 发给比分列表。
 */
public class PsScoreTennis {

    public PsScore pushScore;

    /**
     * 当前盘的说明。
     */
    public String chapterDes;

    public int matchId;

    public PsScoreTennis(PsScore pushScore, String chapterDes) {
        this.pushScore = pushScore;
        this.chapterDes = chapterDes;
        // Copies matchId from the score so it can be read directly. A null score gives 0 instead
        // of throwing.
        this.matchId = pushScore == null ? 0 : pushScore.getMatchId();
    }

    public int getMatchId() {
        return matchId;
    }
}
