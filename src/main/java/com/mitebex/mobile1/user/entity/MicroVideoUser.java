/*
 * Serializable author record nested in a video item, whose string getters return empty strings for
 * missing values.
 */
package com.mitebex.mobile1.user.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MicroVideoUser implements Serializable {

    @SerializedName("attentionStatus")
    private boolean attentionStatus;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * Unlike the string id of MicroVideoList, this id is a long, so a missing value reads as 0
     * rather than an empty string.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("nickname")
    private String nickname;

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public boolean isAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(boolean attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Maps a null nickname or avatar URL to an empty string so views can bind it directly.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
