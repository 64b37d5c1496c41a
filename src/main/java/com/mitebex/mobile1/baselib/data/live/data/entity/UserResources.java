/*
 * Per-user id arrays: booked matches as ints; restricted leagues, animation leagues and restricted
 * users as strings. Getters return the stored arrays, not copies, and an array that was never set
 * reads as null.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 用户资源：已预约的比赛，以及受限（不展示画面）的联赛、动画直播的联赛、受限用户
 */
public class UserResources {
    private int[] bookMatchIds;
    private String[] restrictedLeagueIds;
    private String[] animationLeagueIds;
    private String[] restrictedUserIds;

    public int[] getBookMatchIds() {
        return bookMatchIds;
    }

    public String[] getRestrictedLeagueIds() {
        return restrictedLeagueIds;
    }

    public String[] getAnimationLeagueIds() {
        return animationLeagueIds;
    }

    public String[] getRestrictedUserIds() {
        return restrictedUserIds;
    }
}
