/*
 * Holds a nickname, a time, a day count, banned and remove-banned times, a user id, a head image
 * URL and two int flags, all mapped by Gson. Every getter returns its field unchanged. Unlike
 * CommunityBlockBean, the string getters here can return null when a key is missing from the JSON.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

public class CommunityBlockPop {

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("time")
    private String time;
    @SerializedName("dayNum")
    private String dayNum;
    /**
     * Int flag that stays 0 when the JSON omits isBanned, so a missing key reads the same as 0.
     * Nothing in this class checks which values are allowed.
     */
    @SerializedName("isBanned")
    private int isBanned;
    @SerializedName("bannedTime")
    private String bannedTime;
    @SerializedName("removeBannedTime")
    private String removeBannedTime;
    @SerializedName("userId")
    private String userId;
    /**
     * Holds the image URL exactly as received; nothing here checks or resolves it.
     */
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * Also defaults to 0 when absent. No named codes are defined for it, so callers compare it as
     * a plain int.
     */
    @SerializedName("isNewsAdmin")
    private int isNewsAdmin;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public int getIsBanned() {
        return isBanned;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public String getBannedTime() {
        return bannedTime;
    }

    public void setBannedTime(String bannedTime) {
        this.bannedTime = bannedTime;
    }

    public String getRemoveBannedTime() {
        return removeBannedTime;
    }

    public void setRemoveBannedTime(String removeBannedTime) {
        this.removeBannedTime = removeBannedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public void setIsNewsAdmin(int isNewsAdmin) {
        this.isNewsAdmin = isNewsAdmin;
    }
}
