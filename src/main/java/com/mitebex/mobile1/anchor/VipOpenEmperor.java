/*
 * Holds a notice naming an anchor and a user, with the user's wealth image, read by Gson from the
 * keyed fields. All five getters go through the private defaultV, so they return "" instead of
 * null, while setters store null as given.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

public class VipOpenEmperor {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("userId")
    private String userId; //用户ID
    @SerializedName("userName")
    private String userName; //用户昵称
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl; //财富等级图片

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    /**
     * Same null-to-empty rule as the copy in VipBigGiftGlobalMarquee: a non-null value, even a
     * blank one, comes back unchanged.
     */
    private String defaultV(String v) {
        return v == null ? "" : v;
    }
}
