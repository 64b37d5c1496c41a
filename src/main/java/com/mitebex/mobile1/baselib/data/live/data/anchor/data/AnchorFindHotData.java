/*
 * Lets a multi-type list adapter choose a row layout from itemType, which is 0 when the data
 * leaves it out.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 发现页热门列表的一行，按 itemType 分样式 */
public class AnchorFindHotData implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
