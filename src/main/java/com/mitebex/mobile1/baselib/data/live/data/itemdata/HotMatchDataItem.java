/*
 * One row of the hot-page list. Implementing MultiItemEntity lets the
 * BaseRecyclerViewAdapterHelper adapter pick a layout from itemType. data is an untyped Object
 * whose class depends on itemType, so readers must cast by type. The three-argument constructor
 * delegates with basePos 0.
 */
package com.mitebex.mobile1.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 热门页列表的一项；itemType 1 推荐位、2 跳转行、3 比赛直播、4 热门比赛；basePos 为所属分组起始位置 */
public class HotMatchDataItem implements MultiItemEntity {
    private int basePos;
    private int itemType;
    /** 占两列网格中的列数 */
    private int spanSize;
    private Object data;

    public int getBasePos() {
        return basePos;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public Object getData() {
        return data;
    }

    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        this(0, itemType, spanSize, data);
    }

    public HotMatchDataItem(int basePos, int itemType, int spanSize, Object data) {
        this.basePos = basePos;
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }
}
