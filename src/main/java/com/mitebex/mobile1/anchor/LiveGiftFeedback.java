/*
 * Gson model of a gift reward message: the sender, the anchor's room, the multiplier and the
 * reward amount, all kept as strings. Each getter turns a missing value into "", so
 * LiveAnimManager.Builder.fromFeedback can join all four names and numbers into one line without
 * null checks.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物返奖（全站 IM 消息）：用户在某主播间送礼获得倍数返奖；缺少的键读作 ""。
 */
public class LiveGiftFeedback {
    @SerializedName("anchorId")
    private String anchorId; //主播ID
    @SerializedName("anchorName")
    private String anchorName; //主播昵称
    @SerializedName("userId")
    private String userId; //用户ID
    @SerializedName("userName")
    private String userName; //用户昵称
    @SerializedName("multiple")
    private String multiple; //返奖倍数
    @SerializedName("qzNum")
    private String qzNum; //返奖球钻数

    public String getAnchorId() {
        return anchorId == null ? "" : anchorId;
    }

    public String getAnchorName() {
        return anchorName == null ? "" : anchorName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getMultiple() {
        return multiple == null ? "" : multiple;
    }

    public String getQzNum() {
        return qzNum == null ? "" : qzNum;
    }
}
