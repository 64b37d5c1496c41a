/*
 * Gson model of one short video as the server sends it, with a nested User for the publisher.
 * Fields are exposed only through getters. Missing keys keep Gson's defaults, so strings and user
 * may be null, width and high 0, and the flags false.
 */
package com.mitebex.mobile1.micro_video.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一条微视频。各计数按服务端下发的字符串保存，显示前再解析。
 */
public class MicroVideo {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("coverPicture")
    private String coverPicture;
    /**
     * 视频宽高（像素），缺省为 0。
     */
    @SerializedName("width")
    private int width;
    /**
     * The JSON key for height is "high", so the field and its getter keep that name.
     */
    @SerializedName("high")
    private int high;
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("sharesCount")
    private String sharesCount;
    @SerializedName("pageViews")
    private String pageViews;
    @SerializedName("userId")
    private String userId;
    /**
     * Gson maps the "isLike" key to this field, and the getter uses the same name.
     */
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    /**
     * Null when the response has no "user" object, so callers must check it before reading the
     * publisher.
     */
    @SerializedName("user")
    private User user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public int getWidth() {
        return width;
    }

    public int getHigh() {
        return high;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getSharesCount() {
        return sharesCount;
    }

    public String getPageViews() {
        return pageViews;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public User getUser() {
        return user;
    }

    /**
     * 发布者。
     */
    public static class User {
        @SerializedName("headImgUrl")
        private String headImgUrl;
        @SerializedName("nickname")
        private String nickname;
        /**
         * False when the key is absent from the response.
         */
        @SerializedName("attentionStatus")
        private boolean attentionStatus;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isAttentionStatus() {
            return attentionStatus;
        }
    }
}
