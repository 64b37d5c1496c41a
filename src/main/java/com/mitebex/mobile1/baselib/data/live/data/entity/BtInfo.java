/*
 * Read-only snapshot of a two-sided pick: both team names, a float odds value per side and a long
 * total per side. Nothing in the class itself ties left or right to host or guest.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播间竞猜：两边的赔率和已投总额
 */
public class BtInfo {
    private String hostTeamName;
    private String guestTeamName;
    private float leftOds;
    private float rightOds;
    private long totalLeftMoney;
    private long totalRightMoney;

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public float getLeftOds() {
        return leftOds;
    }

    public float getRightOds() {
        return rightOds;
    }

    public long getTotalLeftMoney() {
        return totalLeftMoney;
    }

    public long getTotalRightMoney() {
        return totalRightMoney;
    }
}
