/*
 * Tennis score push. It extends PsScore with game scores, current-set scores, a side value and a
 * status code.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 网球比分推送（LiveEventBus "tennisScore"）：在 PsScore 的两队盘分之外带局分、当前盘分、side 与状态码。
 * BaseballScore 沿用同样的结构。
 */
public class TennisballScore extends PsScore {

    public int hostGameScore;

    public int guestGameScore;

    public int hostCurrentDisk;

    public int guestCurrentDisk;

    public int side;

    public int statusCode;

    public TennisballScore() {
    }

    /**
     * Passes names, scores and matchId to PsScore, which also sets totalScore to their sum. For
     * example, guest 1 and host 2 sets give a total of 3. side and statusCode stay 0.
     */
    public TennisballScore(int guestCurrentDisk, int guestGameScore, int hostCurrentDisk, int hostGameScore,
                           String guestTeamName, String hostTeamName, int guestTeamScore, int hostTeamScore, int matchId) {
        super(guestTeamName, hostTeamName, guestTeamScore, hostTeamScore, matchId);
        this.guestCurrentDisk = guestCurrentDisk;
        this.guestGameScore = guestGameScore;
        this.hostCurrentDisk = hostCurrentDisk;
        this.hostGameScore = hostGameScore;
    }

    /**
     * Returns the sportId field inherited from PsScore.
     */
    public int getSportId() {
        return sportId;
    }

    /**
     * 局分以文本给出，与列表里 MatchScheduleListItemBean 的 hostGameScore 同样参与比分编码。
     */
    public String getHostGameScore() {
        // Converts the int, so the result is never null. An unset score gives "0".
        return String.valueOf(hostGameScore);
    }

    /**
     * Guest counterpart of getHostGameScore, with the same rule: 0 becomes "0".
     */
    public String getGuestGameScore() {
        return String.valueOf(guestGameScore);
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public int getSide() {
        return side;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
