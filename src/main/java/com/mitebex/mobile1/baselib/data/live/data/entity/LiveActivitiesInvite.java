/*
 * One tier of an invite reward. Every count here, including required and current registrations, is
 * a String, so any progress math must parse them and handle null or non-numeric text.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 邀请活动的一档奖励：所需邀请数、当前进度、各项奖品与领取状态（1 可领，2 已领） */
public class LiveActivitiesInvite {
    private String id;
    private String activityId;
    private String status;
    private String requiredRegCount;
    private String regCount;
    private String qzCount;
    private String hornCount;
    private String nobilityId;
    private String nobExpDays;
    private String colorCount;

    public String getId() {
        return id;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter. It lets a caller change the claim state of an existing tier without
     * rebuilding it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequiredRegCount() {
        return requiredRegCount;
    }

    public String getRegCount() {
        return regCount;
    }

    public String getQzCount() {
        return qzCount;
    }

    public String getHornCount() {
        return hornCount;
    }

    public String getNobilityId() {
        return nobilityId;
    }

    public String getNobExpDays() {
        return nobExpDays;
    }

    public String getColorCount() {
        return colorCount;
    }
}
