/*
 * Holds one standings row: rank, team id, name and logo, games played, won, drawn and lost, goals
 * for and against, goal difference, points, and a promotion id and name.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 积分榜的一行 */
public class ScoreDataBean {
    /**
     * rank and teamLogo are public with no getter, while teamId is public and also has one, so
     * callers read rank and logo straight from the fields.
     */
    public int rank;
    public int teamId;
    private String teamName;
    public String teamLogo;
    private int totalNum;
    private int winNum;
    private int drawNum;
    private int loseNum;
    private int goals;
    private int loseGoals;
    private int goalDifferential;
    private int score;
    /**
     * A plain int that defaults to 0; matching it against Promotion.getPromotionId is left to
     * callers.
     */
    private int promotionId;
    private String promotionCnName;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public int getDrawNum() {
        return drawNum;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public int getGoals() {
        return goals;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    public int getGoalDifferential() {
        return goalDifferential;
    }

    public int getScore() {
        return score;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }
}
