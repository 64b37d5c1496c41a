/*
 * One prize tier of a login or register campaign. Every field is read-only except status, which
 * the client can set, for example to 1 once the prize is claimed, without refetching the list.
 */
package com.mitebex.mobile1.baselib.data.live.data.itemdata;

/** 登录/注册活动的一档奖品；status 1 为已领取 */
public class LoginGift {
    private String activityId;
    private String prizeType;
    private int status;
    private String appImg;
    private String appOpenImg;
    private String copywriting;

    public String getActivityId() {
        return activityId;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAppImg() {
        return appImg;
    }

    public String getAppOpenImg() {
        return appOpenImg;
    }

    public String getCopywriting() {
        return copywriting;
    }
}
