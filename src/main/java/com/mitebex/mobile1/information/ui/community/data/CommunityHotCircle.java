/*
 * Wraps the hot circle list as one item for a multi-type adapter. getItemType returns
 * itemViewType, which starts at 0 (TYPE_HOT_CIRCLES in CommunityHotConstant) and keeps that value
 * when the JSON has no itemViewType key.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;

import java.util.List;

public class CommunityHotCircle implements MultiItemEntity {
    @SerializedName("itemViewType")
    private int itemViewType = 0;
    @SerializedName("hotCircleList")
    private List<CircleHotItemBean> hotCircleList;

    public CommunityHotCircle() {

    }

    public List<CircleHotItemBean> getHotCircleList() {
        return hotCircleList;
    }

    public void setHotCircleList(List<CircleHotItemBean> hotCircleList) {
        this.hotCircleList = hotCircleList;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
