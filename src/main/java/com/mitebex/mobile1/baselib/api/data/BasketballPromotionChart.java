/*
 * Read-only holder for the bracket groups; getPromotionList returns null until the field is
 * filled.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/**
 * 篮球升降级（季后赛对阵）图
 */
public class BasketballPromotionChart {
    private List<BasketballPromotionEntity> promotionList;

    public List<BasketballPromotionEntity> getPromotionList() {
        return promotionList;
    }
}
