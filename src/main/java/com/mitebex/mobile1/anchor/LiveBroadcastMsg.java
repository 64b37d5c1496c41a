/*
 * Gson model of a site-wide broadcast message naming the anchor, the sender and the text. Every
 * getter maps a null field to "", so callers that join these values, as
 * LiveAnimManager.Builder.fromBroadcast does, never print "null".
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 主播广播（全站 IM 消息）：发送者与广播内容；缺少的键读作 ""。
 */
public class LiveBroadcastMsg {
    @SerializedName("anchorId")
    private String anchorId; //主播ID
    @SerializedName("anchorName")
    private String anchorName; //主播昵称
    @SerializedName("userId")
    private String userId; //发送者ID
    @SerializedName("userName")
    private String userName; //发送者昵称
    @SerializedName("content")
    private String content; //广播内容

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

    public String getContent() {
        return content == null ? "" : content;
    }
}
