/*
 * Pairs a numeric image id with a post id and an image URL, as public fields mapped from JSON.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

public class CommunityPostImage {

    @SerializedName("id")
    public int id;

    @SerializedName("postId")
    public String postId;

    @SerializedName("imgUrl")
    public String imgUrl;

}
