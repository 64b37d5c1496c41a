/*
 * Holds one followed account. Only the fan count and the follow flag have setters, so those two
 * can change after the object is built while everything else is read-only. Fan, article and post
 * counts are kept as text. The streak and weekly tallies are ints, which default to 0 when unset.
 */
package com.mitebex.mobile1.user.data;

/**
 * 关注列表的一项（用户 / 主播 / 专家）
 */
public class AttentionItemData {

    private String userId;
    private String anchorId;
    private String nickname;
    private String headImgUrl;
    private String levelImg;
    private String fansCount;
    private boolean isAttention;
    private String liveStatus;
    private String articleCount;
    private String postCount;
    private int continuousRed;
    private int newCount;
    private int weekCount;
    private int weekWinCount;
    private String platformLabel;
    private String levelLabel;

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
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

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    /** "1" 为直播中 */
    public String getLiveStatus() {
        return liveStatus;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public int getContinuousRed() {
        return continuousRed;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public int getWeekWinCount() {
        return weekWinCount;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }

    public String getLevelLabel() {
        return levelLabel;
    }
}
