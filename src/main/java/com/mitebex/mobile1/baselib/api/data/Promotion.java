/*
 * Holds one standings marker with an id, English and Chinese names, and a colour string.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 积分榜的升降级/晋级标记：图标文字、名称和颜色
 */
public class Promotion {
    private int promotionId;
    private String promotionEnName;
    private String promotionCnName;
    private String promotionColour;

    /**
     * Sets the two names and the colour but not promotionId, so objects made with this constructor
     * report id 0 unless it is filled by other means.
     */
    public Promotion(String promotionEnName, String promotionCnName, String promotionColour) {
        this.promotionEnName = promotionEnName;
        this.promotionCnName = promotionCnName;
        this.promotionColour = promotionColour;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionEnName() {
        return promotionEnName;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public String getPromotionColour() {
        return promotionColour;
    }
}
