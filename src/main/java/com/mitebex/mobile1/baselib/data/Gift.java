/*
 * Data holder for one gift. Only selectState has a setter, so every other field is filled from
 * outside and read through its getter. price and integral are strings, so any arithmetic on them
 * needs parsing first.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 礼物：price 为球钻（分），integral 为球票；cbStatus 为可连击，packageGIft 为背包礼物
 */
public class Gift {
    private String id;
    private String name;
    private int type;
    private String price;
    private String integral;
    private String imgUrl;
    private String animationUrl;
    private String giftMark;
    private String articleId;
    private boolean cbStatus;
    /**
     * cbCount and currentCbCount are separate fields; neither one is changed by anything in this
     * class.
     */
    private int cbCount;
    private int currentCbCount;
    private boolean packageGIft;
    /**
     * The only field with a setter; it starts as false and callers toggle it.
     */
    private boolean selectState;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getGiftMark() {
        return giftMark;
    }

    public String getArticleId() {
        return articleId;
    }

    public boolean isCbStatus() {
        return cbStatus;
    }

    public int getCbCount() {
        return cbCount;
    }

    public int getCurrentCbCount() {
        return currentCbCount;
    }

    public boolean isPackageGIft() {
        return packageGIft;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
