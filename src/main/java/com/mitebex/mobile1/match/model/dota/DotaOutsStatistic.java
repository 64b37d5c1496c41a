/*
 * Represents one team's statistics for a MOBA game, read-only. Every value is display text except
 * camp, which is the int to compare when matching this record to a side.
 */
package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一局中一队的统计：阵营、经济领先、经验、推塔、兵营、小龙、大龙
 */
public class DotaOutsStatistic {

    private int camp;
    private String goldLead;
    private String xpPer;
    private String towers;
    private String barracks;
    private String drakes;
    private String nashors;

    public int getCamp() {
        return camp;
    }

    public String getGoldLead() {
        return goldLead;
    }

    public String getXpPer() {
        return xpPer;
    }

    public String getTowers() {
        return towers;
    }

    public String getBarracks() {
        return barracks;
    }

    public String getDrakes() {
        return drakes;
    }

    public String getNashors() {
        return nashors;
    }
}
