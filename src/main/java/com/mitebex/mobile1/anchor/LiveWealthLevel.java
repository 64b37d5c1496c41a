/*
 * Gson model of a wealth level upgrade message: the user, the anchor's room, the new level and its
 * badge image URL. Getters return "" instead of null, and LiveAnimManager.Builder.fromWealthLevel
 * uses the user name, level and image to build a banner entry.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 财富等级升级（全站 IM 消息）；缺少的键读作 ""。
 */
public class LiveWealthLevel {
    @SerializedName("anchorId")
    private String anchorId; //主播ID
    @SerializedName("anchorName")
    private String anchorName; //主播昵称
    @SerializedName("userId")
    private String userId; //用户ID
    @SerializedName("userName")
    private String userName; //用户昵称
    @SerializedName("wealthLevel")
    private String wealthLevel; //新的财富等级
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl; //财富等级图片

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

    public String getWealthLevel() {
        return wealthLevel == null ? "" : wealthLevel;
    }

    /**
     * Returning "" rather than null matters downstream, because an empty URL makes LiveAnimManager
     * leave the image view out of the strip.
     */
    public String getWealthImgUrl() {
        return wealthImgUrl == null ? "" : wealthImgUrl;
    }
}
