/*
 * Holds one team's per-game basketball averages as sixteen string fields, each filled through its
 * setter and read back through its getter. Every getter routes its field through the private
 * defaultValue helper, so callers receive an empty string rather than null for any figure that was
 * never set. Values are stored and returned exactly as given; no parsing or arithmetic happens
 * here.
 */
package com.mitebex.mobile1.baselib.api.entity;

/**
 * @apiNote 球队场均
 * */
public class BBMatchAVG {
    /**
     * Each figure is kept as text, so a percentage or decimal average stays in whatever format it
     * was set with; a consumer that needs a number must parse it and also handle the empty string.
     */
    private String assistsPerGame;
    private String blocksPerGame;
    private String defensiveReboundsPerGame;
    /**
     * The field-goal percentage sits beside the field-goal count as an independent string, and
     * nothing here checks that one agrees with the other.
     */
    private String fieldGoalPercentagePerGame;
    private String fieldGoalsPerGame;
    private String freeThrowPercentagePerGame;
    private String freeThrowsPerGame;
    /**
     * Points conceded per game, the counterpart to pointsPerGame below; the two are unrelated
     * fields and no difference between them is computed.
     */
    private String lostPointsPerGame;
    private String numbersOfShotsPerGame;
    private String offensiveReboundsPerGame;
    private String pointsPerGame;
    private String reboundsPerGame;
    private String stealsPerGame;
    private String threePointPercentagePerGame;
    private String threePointsPerGame;
    private String turnoverPerGame;

    /**
     * Returns "" when the field is null, for example before setAssistsPerGame is called, so a view
     * can display it directly.
     */
    public String getAssistsPerGame() {
        return defaultValue(assistsPerGame);
    }

    public String getBlocksPerGame() {
        return defaultValue(blocksPerGame);
    }

    public String getDefensiveReboundsPerGame() {
        return defaultValue(defensiveReboundsPerGame);
    }

    public String getFieldGoalPercentagePerGame() {
        return defaultValue(fieldGoalPercentagePerGame);
    }

    public String getFieldGoalsPerGame() {
        return defaultValue(fieldGoalsPerGame);
    }

    public String getFreeThrowPercentagePerGame() {
        return defaultValue(freeThrowPercentagePerGame);
    }

    public String getFreeThrowsPerGame() {
        return defaultValue(freeThrowsPerGame);
    }

    public String getLostPointsPerGame() {
        return defaultValue(lostPointsPerGame);
    }

    public String getNumbersOfShotsPerGame() {
        return defaultValue(numbersOfShotsPerGame);
    }

    public String getOffensiveReboundsPerGame() {
        return defaultValue(offensiveReboundsPerGame);
    }

    public String getPointsPerGame() {
        return defaultValue(pointsPerGame);
    }

    public String getReboundsPerGame() {
        return defaultValue(reboundsPerGame);
    }

    public String getStealsPerGame() {
        return defaultValue(stealsPerGame);
    }

    public String getThreePointPercentagePerGame() {
        return defaultValue(threePointPercentagePerGame);
    }

    public String getThreePointsPerGame() {
        return defaultValue(threePointsPerGame);
    }

    public String getTurnoverPerGame() {
        return defaultValue(turnoverPerGame);
    }

    /**
     * Setters store the reference unchanged, including null or an empty string; null is only
     * turned into "" on the way out through the getters.
     */
    public void setAssistsPerGame(String assistsPerGame) {
        this.assistsPerGame = assistsPerGame;
    }

    public void setBlocksPerGame(String blocksPerGame) {
        this.blocksPerGame = blocksPerGame;
    }

    public void setDefensiveReboundsPerGame(String defensiveReboundsPerGame) {
        this.defensiveReboundsPerGame = defensiveReboundsPerGame;
    }

    public void setFieldGoalPercentagePerGame(String fieldGoalPercentagePerGame) {
        this.fieldGoalPercentagePerGame = fieldGoalPercentagePerGame;
    }

    public void setFieldGoalsPerGame(String fieldGoalsPerGame) {
        this.fieldGoalsPerGame = fieldGoalsPerGame;
    }

    public void setFreeThrowPercentagePerGame(String freeThrowPercentagePerGame) {
        this.freeThrowPercentagePerGame = freeThrowPercentagePerGame;
    }

    public void setFreeThrowsPerGame(String freeThrowsPerGame) {
        this.freeThrowsPerGame = freeThrowsPerGame;
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public void setNumbersOfShotsPerGame(String numbersOfShotsPerGame) {
        this.numbersOfShotsPerGame = numbersOfShotsPerGame;
    }

    public void setOffensiveReboundsPerGame(String offensiveReboundsPerGame) {
        this.offensiveReboundsPerGame = offensiveReboundsPerGame;
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public void setReboundsPerGame(String reboundsPerGame) {
        this.reboundsPerGame = reboundsPerGame;
    }

    public void setStealsPerGame(String stealsPerGame) {
        this.stealsPerGame = stealsPerGame;
    }

    public void setThreePointPercentagePerGame(String threePointPercentagePerGame) {
        this.threePointPercentagePerGame = threePointPercentagePerGame;
    }

    public void setThreePointsPerGame(String threePointsPerGame) {
        this.threePointsPerGame = threePointsPerGame;
    }

    public void setTurnoverPerGame(String turnoverPerGame) {
        this.turnoverPerGame = turnoverPerGame;
    }

    /**
     * Shared by all sixteen getters: null becomes "", and any other value, whitespace included,
     * passes through untouched. Because the conversion happens at read time, the fields themselves
     * can still hold null.
     */
    private String defaultValue(String v) {
        return v == null ? "" : v;
    }
}
