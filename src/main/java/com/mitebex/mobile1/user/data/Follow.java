/*
 * A read-only row for one user in a follow or fan list. It has no setters, so values arrive only
 * through JSON decoding, with the field names serving as keys.
 */
package com.mitebex.mobile1.user.data;

/**
 * 关注/粉丝列表的一项
 */
public class Follow {

    private long userId;
    private String nickname;
    private String headImgUrl;
    private boolean isAnchor;
    private boolean isAuthor;
    private boolean isAttention;
    private boolean mutualConcern;
    private int fansCount;
    private int postCount;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * The getter is named getIsAnchor, but the field, and so the JSON key, stays isAnchor.
     */
    public boolean getIsAnchor() {
        return isAnchor;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public boolean isMutualConcern() {
        return mutualConcern;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getPostCount() {
        return postCount;
    }
}
