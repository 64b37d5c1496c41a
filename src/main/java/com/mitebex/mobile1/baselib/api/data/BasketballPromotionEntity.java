/*
 * Exposes only the round number, which defaults to 0 when it is unset.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 篮球季后赛对阵图中的一组对阵，roundOrder 为第几轮
 */
public class BasketballPromotionEntity {
    private int roundOrder;

    public int getRoundOrder() {
        return roundOrder;
    }
}
