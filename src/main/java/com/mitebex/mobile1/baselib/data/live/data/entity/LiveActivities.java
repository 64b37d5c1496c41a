/*
 * Read-only pair of strings, an activity type and an entrance image, with no setters.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 直播间活动入口：活动类型与入口图 */
public class LiveActivities {
    private String activityType;
    private String appEntranceImg;

    public String getActivityType() {
        return activityType;
    }

    public String getAppEntranceImg() {
        return appEntranceImg;
    }
}
