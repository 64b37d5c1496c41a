/*
 * Gson-mapped pair of an image address and an id. The fields are package-private, so code in the
 * same package can read them without the getters.
 */
package com.mitebex.mobile1.information.ui.personal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 帖子图片bean
 */
public class PostImage {

    @SerializedName("imgUrl")
    String imgUrl;//图片地址

    @SerializedName("newsId")
    String newsId;//id

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
