/*
 * Groups a list of GoalInfo entries with four score totals, scored and conceded for the host and
 * the guest team. The totals are strings, and each of their getters hands the raw field and "0" as
 * the fallback to DefaultV.orDefault, while the list getter returns its field directly.
 */
package com.mitebex.mobile1.baselib.api.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.util.List;

public class BaseGoalInfo {
    private List<GoalInfo> goalStatRateVOS;
    private String guestLostScoreTotal;
    private String guestScoreTotal;
    private String hostLostScoreTotal;
    private String hostScoreTotal;



    /**
     * No default is applied here, so the result can be null and callers must check before
     * iterating.
     */
    public List<GoalInfo> getGoalStatRateVOS() {
        return goalStatRateVOS;
    }

    public String getGuestLostScoreTotal() {
        return DefaultV.orDefault(guestLostScoreTotal, "0");
    }

    public String getGuestScoreTotal() {
        return DefaultV.orDefault(guestScoreTotal, "0");
    }

    public String getHostLostScoreTotal() {
        return DefaultV.orDefault(hostLostScoreTotal, "0");
    }

    public String getHostScoreTotal() {
        return DefaultV.orDefault(hostScoreTotal, "0");
    }

    public void setGoalStatRateVOS(List<GoalInfo> goalStatRateVOS) {
        this.goalStatRateVOS = goalStatRateVOS;
    }

    public void setGuestLostScoreTotal(String guestLostScoreTotal) {
        this.guestLostScoreTotal = guestLostScoreTotal;
    }

    public void setGuestScoreTotal(String guestScoreTotal) {
        this.guestScoreTotal = guestScoreTotal;
    }

    public void setHostLostScoreTotal(String hostLostScoreTotal) {
        this.hostLostScoreTotal = hostLostScoreTotal;
    }

    public void setHostScoreTotal(String hostScoreTotal) {
        this.hostScoreTotal = hostScoreTotal;
    }

}
