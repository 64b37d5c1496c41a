/*
 * Read-only ranking row that keeps every value as a string, so ranking and points must be parsed
 * before numeric sorting or arithmetic.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 排名榜的一行：名次、国家/俱乐部名、积分 */
public class FifaRankData {
    private String ranking;
    private String name;
    private String points;

    public String getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }
}
