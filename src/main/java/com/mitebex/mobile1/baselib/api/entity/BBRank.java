/*
 * Carries one team's row in a league ranking: team id and names with separate en-prefixed
 * variants, rank and rank name, win and loss counts, a continuous status, and per-game points
 * scored and conceded, all as strings. Each getter passes its field through defaultValue, so unset
 * values read as an empty string instead of null.
 */
package com.mitebex.mobile1.baselib.api.entity;

/**
 * @apiNote 联盟内战绩排名
 */
public class BBRank {
    private String continuousStatus;
    private String enTeamFullName;
    private String enTeamName;
    /**
     * Win and loss counts are strings, so any win percentage must be computed by the caller after
     * parsing; an unset count reads as "" rather than "0".
     */
    private String loseNum;
    private String lostPointsPerGame;
    private String pointsPerGame;
    private String rank;
    private String rankName;
    private String teamFullName;
    /**
     * teamId is a string as well and is returned as "" when unset, so a lookup keyed on it gets an
     * empty key rather than null.
     */
    private String teamId;
    private String teamName;
    private String winNum;

    public String getContinuousStatus() {
        return defaultValue(continuousStatus);
    }

    public String getEnTeamFullName() {
        return defaultValue(enTeamFullName);
    }

    public String getEnTeamName() {
        return defaultValue(enTeamName);
    }

    public String getLoseNum() {
        return defaultValue(loseNum);
    }

    public String getLostPointsPerGame() {
        return defaultValue(lostPointsPerGame);
    }

    public String getPointsPerGame() {
        return defaultValue(pointsPerGame);
    }

    public String getRank() {
        return defaultValue(rank);
    }

    public String getRankName() {
        return defaultValue(rankName);
    }

    public String getTeamFullName() {
        return defaultValue(teamFullName);
    }

    public String getTeamId() {
        return defaultValue(teamId);
    }

    public String getTeamName() {
        return defaultValue(teamName);
    }

    public String getWinNum() {
        return defaultValue(winNum);
    }

    /**
     * Setters assign the given value as is, null included.
     */
    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public void setEnTeamFullName(String enTeamFullName) {
        this.enTeamFullName = enTeamFullName;
    }

    public void setEnTeamName(String enTeamName) {
        this.enTeamName = enTeamName;
    }

    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setTeamFullName(String teamFullName) {
        this.teamFullName = teamFullName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    /**
     * Identical to the helper in BBMatchAVG and Bdan: only null is replaced with "", every other
     * value is returned unchanged.
     */
    private String defaultValue(String v) {
        return v == null ? "" : v;
    }
}
