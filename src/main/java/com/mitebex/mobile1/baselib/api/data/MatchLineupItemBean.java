/*
 * Holds one player's lineup entry: id, name, picture, shirt number, two position fields,
 * substitute and reason fields, event text, and lists of up and down times. All of it is read-only
 * except playTime.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 阵容中的一名球员 */
public class MatchLineupItemBean {
    private int playerId;
    private String playerName;
    private String picUrl;
    private String shirtNumber;
    private int position;
    private String positionOften;
    private int substitute;
    private String reason;
    /**
     * Public and without a getter, unlike every other field here, so callers read and write it
     * directly.
     */
    public int playTime;
    private String events;
    private List<Integer> upTimeList;
    private List<Integer> downTimeList;

    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public int getPosition() {
        return position;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public int getSubstitute() {
        return substitute;
    }

    public String getReason() {
        return reason;
    }

    public String getEvents() {
        return events;
    }

    public List<Integer> getUpTimeList() {
        return upTimeList;
    }

    public List<Integer> getDownTimeList() {
        return downTimeList;
    }
}
