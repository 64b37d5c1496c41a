/*
 * One backpack item: id, name, count and sort key as strings, an animation url, and the
 * colored-barrage assets (bottom color plus logo, left, bottom and right image urls). articleType,
 * count and userStatus have setters, so the client can update them in place.
 */
package com.mitebex.mobile1.baselib.data.match;

/**
 * 背包道具（弹幕卡、坐骑等）；userStatus 1 为使用中，selected 为界面选中
 */
public class LivePackData {
    private String articleId;
    private int articleType;
    private String name;
    /**
     * Count is text, so a caller changing it through setCount must write the new number back as a
     * string.
     */
    private String count;
    private String sorted;
    private String animationUrl;
    private String colorBarrageBotColor;
    private String colorBarrageLogoUrl;
    private String colorBarrageLeftUrl;
    private String colorBarrageBottomUrl;
    private String colorBarrageRightUrl;
    private int userStatus;
    /**
     * UI selection flag, false by default; only a getter is declared here.
     */
    private boolean selected;

    public String getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getSorted() {
        return sorted;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }

    public String getColorBarrageLeftUrl() {
        return colorBarrageLeftUrl;
    }

    public String getColorBarrageBottomUrl() {
        return colorBarrageBottomUrl;
    }

    public String getColorBarrageRightUrl() {
        return colorBarrageRightUrl;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public boolean isSelected() {
        return selected;
    }
}
