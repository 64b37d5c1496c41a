/*
 * Read-only row of a goal-count table: the goal number with host and guest rates, all strings that
 * read null until set.
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 进球数分布的一行：进球数与双方出现的比例 */
public class GoalInfo {
    private String goalNum;
    private String hostRate;
    private String guestRate;

    public String getGoalNum() {
        return goalNum;
    }

    public String getHostRate() {
        return hostRate;
    }

    public String getGuestRate() {
        return guestRate;
    }
}
