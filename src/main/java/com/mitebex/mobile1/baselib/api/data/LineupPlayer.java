/*
 * One squad member of a football team, with name, shirt number and position, all plain text read
 * through getters.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 足球球队阵容中的一名球员：姓名、号码、位置。
 */
public class LineupPlayer {
    private String playerName;
    private String shirtNumber;
    private String position;

    public String getPlayerName() {
        return playerName;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPosition() {
        return position;
    }
}
