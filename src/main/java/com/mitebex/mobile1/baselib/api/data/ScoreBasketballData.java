package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/**
 * 篮球积分榜数据：升降级说明
 */
public class ScoreBasketballData {
    private List<Promotion> promotionsList;

    public List<Promotion> getPromotionsList() {
        return promotionsList;
    }
}
