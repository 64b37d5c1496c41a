/*
 * Holds one user's row in an anchor contribution list, filled by Gson from the keys named in
 * @SerializedName or through the setters. The getters for contribution, head image, nickname and
 * user id turn null or empty text into a default, so display code can use them directly. The noble
 * and wealth image and name getters return the stored value as is and may give null. Numeric
 * fields left out of the JSON read as 0.
 */
package com.mitebex.mobile1.baselib.data.live.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * @desc : AnchorContribution
 */
public class AnchorContribution {

    /**
     * Public constant whose wording marks a row that has no user and only holds a place.
     */
    public static final String NOT_USER = "没有用户,占位置用的";

    @SerializedName("anchorContribution")
    private String anchorContribution;
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("focusStatus")
    private int focusStatus;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("level")
    private int level;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("nobleImg")
    private String nobleImg;
    @SerializedName("nobleLevel")
    private int nobleLevel;
    @SerializedName("rankType")
    private int rankType;
    @SerializedName("userId")
    private String userId;
    @SerializedName("wealthImg")
    private String wealthImg;
    @SerializedName("wealthLevel")
    private int wealthLevel;
    @SerializedName("wealthName")
    private String wealthName;

    public String getAnchorContribution() {
        // Writes "0" back into the field, so a null or empty value read here stays "0" for later
        // reads and for serialising this object; for example, after setAnchorContribution("") this
        // returns "0".
        if (TextUtils.isEmpty(anchorContribution)) anchorContribution = "0";
        return anchorContribution;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public String getHeadImgUrl() {
        // Null and empty both give "", unlike getNobleImg and getWealthImg below, which can return
        // null.
        return !TextUtils.isEmpty(headImgUrl) ? headImgUrl : "";
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return !TextUtils.isEmpty(nickname) ? nickname : "";
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getRankType() {
        return rankType;
    }

    /**
     * Same empty default as the nickname, so comparing ids taken from this getter never meets
     * null.
     */
    public String getUserId() {
        return !TextUtils.isEmpty(userId) ? userId : "";
    }

    public String getWealthImg() {
        return wealthImg;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthName() {
        return wealthName;
    }

    public void setAnchorContribution(String anchorContribution) {
        this.anchorContribution = anchorContribution;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleImg(String nobleImg) {
        this.nobleImg = nobleImg;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthImg(String wealthImg) {
        this.wealthImg = wealthImg;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthName(String wealthName) {
        this.wealthName = wealthName;
    }
}
