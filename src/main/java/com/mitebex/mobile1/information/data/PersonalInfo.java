/*
 * Personal-space profile that PersonalHttpApi.getPersonalInfo parses from the server reply. It
 * holds identity flags, avatar and decoration image addresses, follow state and many per-category
 * counters, and each has a read-only getter. Only attention, id and userId have setters, so follow
 * state and ids are the only values a caller can change after parsing. It is Serializable, so the
 * whole profile can be passed between screens.
 */
package com.mitebex.mobile1.information.data;

import java.io.Serializable;

/**
 * 个人空间的用户信息：身份（主播、作者、编辑、资讯管理员、有料作者）、关注状态与各类计数。
 */
public class PersonalInfo implements Serializable {

    private String id;
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String anchorId;
    /**
     * These three flags are booleans whose getters reuse the field names, so isAnchor() returns
     * this field directly.
     */
    private boolean isAnchor;
    private boolean isAuthor;
    private boolean isAttention;
    /**
     * Unlike the boolean flags above, these three flags are ints. Their getters return the raw
     * number, so callers compare it to a value instead of testing it as true or false.
     */
    private int isEditor;
    private int isNewsAdmin;
    private int isProphecyAuthor;
    private String wealthLevelImg;
    private String nobiliyImg;
    /**
     * The counters are primitive ints, so any counter absent from the parsed data reads as 0,
     * never null. Each getter returns the stored value unchanged.
     */
    private int fansCount;
    private int focusCount;
    private int articleCount;
    private int videoCount;
    private int postCount;
    private int dynamicCount;
    private int informationCount;
    private int commentCount;
    private int newsCommentCount;
    private int commentAndReplyCount;
    private int favoriteCount;
    private int newsFavoriteCount;
    private int footprintCount;
    private int newsFootprintCount;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public int getIsEditor() {
        return isEditor;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public int getIsProphecyAuthor() {
        return isProphecyAuthor;
    }

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public String getNobiliyImg() {
        return nobiliyImg;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getNewsCommentCount() {
        return newsCommentCount;
    }

    public int getCommentAndReplyCount() {
        return commentAndReplyCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getNewsFavoriteCount() {
        return newsFavoriteCount;
    }

    public int getFootprintCount() {
        return footprintCount;
    }

    public int getNewsFootprintCount() {
        return newsFootprintCount;
    }

    /**
     * Attention is the only flag with a setter, so a follow or unfollow can be reflected on this
     * object without fetching the profile again.
     */
    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * id and userId can be replaced after parsing. Every other field keeps the value it was parsed
     * with.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
