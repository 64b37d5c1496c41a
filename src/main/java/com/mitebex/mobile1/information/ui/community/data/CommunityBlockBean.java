/*
 * Holds string fields for a post, a user, a nickname, a day count, banned and remove-banned times
 * and a ban type, each mapped from JSON by Gson. Most getters pass their field through
 * defaultValue, so they return an empty string instead of null. getPostId and getNickName return
 * the raw field and can return null.
 */
package com.mitebex.mobile1.information.ui.community.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so the bean can travel through Java serialization; every field is a String, which
 * is serializable too.
 */
public class CommunityBlockBean implements Serializable {

    @SerializedName("postId")
    private String postId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("dayNum")
    private String dayNum;
    @SerializedName("bannedTime")
    private String bannedTime;
    @SerializedName("removeBannedTime")
    private String removeBannedTime;
    @SerializedName("bannedType")
    private String bannedType;


    public String getBannedType() {
        return defaultValue(bannedType);
    }

    public void setBannedType(String bannedType) {
        this.bannedType = bannedType;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDayNum() {
        return defaultValue(dayNum);
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getBannedTime() {
        return defaultValue(bannedTime);
    }

    public void setBannedTime(String bannedTime) {
        this.bannedTime = bannedTime;
    }

    public String getRemoveBannedTime() {
        return defaultValue(removeBannedTime);
    }

    public void setRemoveBannedTime(String removeBannedTime) {
        this.removeBannedTime = removeBannedTime;
    }

    /**
     * TextUtils.isEmpty maps both null and "" to "", so a missing dayNum, for example, reads as ""
     * rather than null. Any other value, even whitespace, passes through unchanged.
     */
    public String defaultValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }
}
