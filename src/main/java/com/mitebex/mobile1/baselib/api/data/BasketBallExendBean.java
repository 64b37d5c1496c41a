/*
 * Serializable holder of descriptive settings for a basketball competition: ranking rules in
 * Chinese and English, a description, a game mode and three int codes, each reached through a
 * plain getter and setter.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.io.Serializable;

public class BasketBallExendBean implements Serializable {
    /**
     * These fields are package-private, so any class in the same package can read or write them
     * directly without the accessors.
     */
    String cnRankingRule;
    String descAbout;
    String enRankingRule;
    String gameMode;
    /**
     * isCountry is an int, not a boolean; no value is checked here, and getIsCountry returns it
     * unchanged.
     */
    int isCountry;
    int leagueType;
    int type;

    public String getCnRankingRule() {
        return this.cnRankingRule;
    }

    public String getDescAbout() {
        return this.descAbout;
    }

    public String getEnRankingRule() {
        return this.enRankingRule;
    }

    public String getGameMode() {
        return this.gameMode;
    }

    public int getIsCountry() {
        return this.isCountry;
    }

    public int getLeagueType() {
        return this.leagueType;
    }

    public int getType() {
        return this.type;
    }

    public void setCnRankingRule(String cnRankingRule) {
        this.cnRankingRule = cnRankingRule;
    }

    public void setDescAbout(String descAbout) {
        this.descAbout = descAbout;
    }

    public void setEnRankingRule(String enRankingRule) {
        this.enRankingRule = enRankingRule;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }

    public void setLeagueType(int leagueType) {
        this.leagueType = leagueType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
