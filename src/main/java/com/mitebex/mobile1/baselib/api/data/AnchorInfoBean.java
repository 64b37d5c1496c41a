/*
 * Holds an anchor's profile as Gson reads it from JSON. matchId links it to a match and userId to
 * an account, and it has plain getters and setters. Being Serializable, an instance can be written
 * out whole.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnchorInfoBean implements Serializable {
    /**
     * Each annotation pins the JSON key, so renaming a Java field does not break parsing. A key
     * missing from the JSON leaves its field at 0 or null.
     */
    @SerializedName("anchorId")
    private long anchorId;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("matchId")
    private long matchId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("profile")
    private String profile;
    @SerializedName("userId")
    private long userId;

    public long getAnchorId() {
        return this.anchorId;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public long getMatchId() {
        return this.matchId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getProfile() {
        return this.profile;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
