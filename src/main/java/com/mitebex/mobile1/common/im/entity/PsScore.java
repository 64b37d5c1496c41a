/*
 * Score push used across several sports. It extends PsBean with both teams' scores, normal-time
 * scores, a total, a flag for who scored, team names in three languages and logos. All fields are
 * public. The two constructors build an instance locally with only the score fields set.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 比分推送（足球、篮球、网球、棒球通用）：两队比分、常规时间比分、总进球（分）数与两队名称、队徽。
 */
public class PsScore extends PsBean {

    public int sportId;

    public long matchTime;

    public long timePlayed;

    public int hostTeamScore;

    public int guestTeamScore;

    public int hostTeamNormalTimeScore;

    public int guestTeamNormalTimeScore;

    /**
     * Not kept in sync automatically. Only the first five-argument constructor derives it;
     * everywhere else it is stored exactly as given.
     */
    public int totalScore;

    /**
     * 这次变化是主队得分。
     */
    public boolean hostScored;

    public String hostTeamName;

    public String guestTeamName;

    public String enHostTeamName;

    public String enGuestTeamName;

    public String tcHostTeamName;

    public String tcGuestTeamName;

    public String hostTeamLogo;

    public String guestTeamLogo;

    /**
     * 写日志时标注的数据类型。
     */
    public String dataType;

    public PsScore() {
    }

    /**
     * Derives totalScore as the sum of the two scores. For example, guest 1 and host 2 give 3.
     * sportId, times, logos and the other names keep their defaults.
     */
    public PsScore(String guestTeamName, String hostTeamName, int guestTeamScore, int hostTeamScore, int matchId) {
        this.guestTeamName = guestTeamName;
        this.hostTeamName = hostTeamName;
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.totalScore = guestTeamScore + hostTeamScore;
    }

    /**
     * Stores totalScore exactly as passed, without summing, so it can differ from guest plus host.
     * Team names stay null.
     */
    public PsScore(int guestTeamScore, int hostTeamScore, int matchId, boolean hostScored, int totalScore) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.hostScored = hostScored;
        this.totalScore = totalScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Changes only the total. The per-team scores are left as they are.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setHostTeamNormalTimeScore(int score) {
        this.hostTeamNormalTimeScore = score;
    }

    public void setGuestTeamNormalTimeScore(int score) {
        this.guestTeamNormalTimeScore = score;
    }
}
