/*
 * Read-only except fans and isAttention, whose setters let a caller update the count and follow
 * flag on a search result in place.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 搜索结果：主播（isAttention "1" 已关注，isLive "1" 直播中）
 */
public class LiveSearchAnchor {
    private String anchorId;
    private String userId;
    private String nickname;
    private String headImageUrl;
    private String anchorLevelImg;
    /**
     * A String, so a caller changing the fan count must parse, adjust and reformat the text
     * itself.
     */
    private String fans;
    private String isAttention;
    private String isLive;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsLive() {
        return isLive;
    }
}
