/*
 * Holds per-side counts of corners, red cards and yellow cards as primitive ints, so a count
 * missing from the data reads as 0, not null.
 */
package com.mitebex.mobile1.baselib.data.response;

/**
 * 比赛的角球、红黄牌数（主、客）
 */
public class MatchScheduleTodayStatsResponseItemBean {
    public int hostCorner;
    public int guestCorner;
    public int hostRed;
    public int guestRed;
    /**
     * The yellow-card counts are private, unlike corners and reds, so callers can reach them only
     * through the getters.
     */
    private int hostYellow;
    private int guestYellow;

    public int getHostCorner() {
        return hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public int getHostRed() {
        return hostRed;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public int getHostYellow() {
        return hostYellow;
    }

    public int getGuestYellow() {
        return guestYellow;
    }
}
