/*
 * Holds a circle id, a user id, a reply id, image and video URLs, text content and an image URL
 * list as public fields mapped to JSON keys.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityNew {

    @SerializedName("circleId")
    public long circleId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("replyId")
    public int replyId;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("content")
    public String content ;

    /**
     * Starts as an empty list, so adding images before any assignment needs no null check.
     */
    @SerializedName("postImgLists")
    public List<String> postImgLists = new ArrayList<>();
}
