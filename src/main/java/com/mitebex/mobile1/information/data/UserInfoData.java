/*
 * Carries a user's id, nickname, avatar URL and post date as plain strings mapped from JSON. The
 * constructor sets all four, and setters can replace them. Getters return the values as stored,
 * with no null defaulting, unlike ShareUrlData.
 */
package com.mitebex.mobile1.information.data;

import com.google.gson.annotations.SerializedName;

public class UserInfoData {

    @SerializedName( "id" )
    private String id;
    @SerializedName( "nickname" )
    private String nickname;
    @SerializedName( "headImgUrl" )
    private String headImgUrl;
    /**
     * The post date is kept as a raw string; nothing here parses it or checks its format.
     */
    @SerializedName( "postDate" )
    private String postDate;

    /**
     * Takes any argument as given, null included; nothing is validated.
     */
    public UserInfoData(String id, String nickname, String headImgUrl, String postDate) {
        this.id = id;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.postDate = postDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }
}
