/*
 * A multi-item row carrying a play name and its MatchIndex. itemType is fixed at construction,
 * while data is a public field that stays null until assigned.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.score.data.MatchIndex;

/** 竞猜指数的一行：玩法名与该玩法的指数 */
public class DetailsIndexItem implements MultiItemEntity {
    public String playName;
    public MatchIndex data;
    private int itemType;

    public DetailsIndexItem(String playName, int itemType) {
        this.playName = playName;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
