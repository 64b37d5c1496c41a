/*
 * Read-only holder whose team rows reuse IntegralBasketballUseData.IntegralBean; the promotion
 * markers are a separate list, and nothing here links a row to a marker.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/**
 * 篮球积分榜数据（一个分组）：升降级说明、分组名与各球队
 */
public class ScoreBasketballData {
    private List<Promotion> promotionsList;
    private String groupName;
    private List<IntegralBasketballUseData.IntegralBean> stat;

    public List<Promotion> getPromotionsList() {
        return promotionsList;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<IntegralBasketballUseData.IntegralBean> getStat() {
        return stat;
    }
}
