/*
 * Holds one player's per-game points, rebounds and assists as display strings; with no setters or
 * constructor, a plain new instance returns null from every getter.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 篮球球队数据页的一名球员：场均得分、篮板、助攻。
 */
public class TeamDataPlayer {
    private String playerName;
    private String points;
    private String rebounds;
    private String assists;

    public String getPlayerName() {
        return playerName;
    }

    public String getPoints() {
        return points;
    }

    public String getRebounds() {
        return rebounds;
    }

    public String getAssists() {
        return assists;
    }
}
