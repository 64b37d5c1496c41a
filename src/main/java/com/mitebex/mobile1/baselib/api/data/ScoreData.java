/*
 * One entry of a grouped standings list; the same type serves both the group-name row and the
 * table row.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** 积分榜的一组；itemType 1 为组名行，2 为积分表 */
public class ScoreData implements MultiItemEntity {
    public String groupName;
    private int itemType;
    private List<ScoreDataBean> stat;
    private List<Promotion> promotions;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<ScoreDataBean> getStat() {
        return stat;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    /**
     * Sets only the group name and the row type. stat and promotions have no setters, so they stay
     * null on objects built here unless filled by other means.
     */
    public ScoreData(String groupName, int itemType) {
        this.groupName = groupName;
        this.itemType = itemType;
    }
}
