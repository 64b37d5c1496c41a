/*
 * Row of the live room's match list. MultiItemEntity lets the adapter choose a layout from
 * itemType, and the payload is always a HotMatchEntity. All three fields are set once in the
 * constructor and only read afterwards.
 */
package com.mitebex.mobile1.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;

/** 直播间比赛列表的一项 */
public class RoomMatchItem implements MultiItemEntity {
    private int itemType;
    /** 占两列网格中的列数 */
    private int spanSize;
    private HotMatchEntity data;

    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public HotMatchEntity getData() {
        return data;
    }

    public RoomMatchItem(int itemType, int spanSize, HotMatchEntity data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }
}
