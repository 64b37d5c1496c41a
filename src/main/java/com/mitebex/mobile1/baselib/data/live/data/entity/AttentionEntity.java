/*
 * Describes one followed anchor. Most fields are read-only Strings. Only fansCount and follow have
 * setters, so those two can be changed in place on an existing object without building a new one.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 我关注的主播：昵称、头像、等级、粉丝数、是否在播与关注状态 */
public class AttentionEntity {
    private String userId;
    private String anchorId;
    private String nickName;
    private String headImageUrl;
    private String levelImg;
    /**
     * A String rather than a number, so a caller that changes the count must parse and reformat
     * the text itself.
     */
    private String fansCount;
    /**
     * Kept as text rather than a boolean, so callers compare its value. It may be null when
     * absent.
     */
    private String isLive;
    private boolean follow;

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getIsLive() {
        return isLive;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
