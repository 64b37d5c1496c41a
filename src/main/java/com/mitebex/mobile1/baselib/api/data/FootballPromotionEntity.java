/*
 * Knockout bracket node read through getters only; ordering by id lets sibling nodes be sorted.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 对阵图的一个节点：所在轮次与上级节点（0 为根）；同一上级下按 id 排列 */
public class FootballPromotionEntity implements Comparable<FootballPromotionEntity> {
    private int id;
    private int parentId;
    private int roundOrder;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getRoundOrder() {
        return roundOrder;
    }

    @Override
    public int compareTo(FootballPromotionEntity other) {
        // Integer.compare avoids the overflow that id - other.id can hit; ids 3 and 5 give a
        // negative result, so 3 sorts first.
        return Integer.compare(id, other.id);
    }
}
