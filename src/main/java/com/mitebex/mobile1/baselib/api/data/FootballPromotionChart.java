/*
 * Flat list of bracket nodes; the tree shape exists only in each node's parentId.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 淘汰赛对阵图的一组晋级节点 */
public class FootballPromotionChart {
    private List<FootballPromotionEntity> promotionList;

    public List<FootballPromotionEntity> getPromotionList() {
        return promotionList;
    }
}
