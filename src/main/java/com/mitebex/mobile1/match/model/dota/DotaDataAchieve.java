/*
 * Carries one MOBA team's seven achievement counts as text with getters only. They are shown as
 * received. A field missing from the data reads as null, not 0, so handle null before displaying
 * or doing arithmetic.
 */
package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一队在统计场次中的成就次数：胜场、一血、一塔、五杀、十杀、首小龙、首大龙
 */
public class DotaDataAchieve {

    private String winCount;
    private String firstBloodCount;
    private String firstTowerCount;
    private String fiveKillsCount;
    private String tenKillsCount;
    private String smallLongCount;
    private String bigLongCount;

    public String getWinCount() {
        return winCount;
    }

    public String getFirstBloodCount() {
        return firstBloodCount;
    }

    public String getFirstTowerCount() {
        return firstTowerCount;
    }

    public String getFiveKillsCount() {
        return fiveKillsCount;
    }

    public String getTenKillsCount() {
        return tenKillsCount;
    }

    public String getSmallLongCount() {
        return smallLongCount;
    }

    public String getBigLongCount() {
        return bigLongCount;
    }
}
