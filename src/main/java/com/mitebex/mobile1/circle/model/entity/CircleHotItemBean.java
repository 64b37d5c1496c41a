/*
 * Holds a circle's display data, which Gson fills from the JSON keys named in the annotations. The
 * same object also serves as an adapter row, and its view type is taken from itemViewType, set
 * either from JSON or through setItemViewType.
 */
package com.mitebex.mobile1.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleHotItemBean implements Serializable, MultiItemEntity {

    @SerializedName("backgroundMap")
    public String backgroundMap;

    @SerializedName("circleBriefIntroduction")
    public String circleBriefIntroduction;

    @SerializedName("circleName")
    public String circleName;

    @SerializedName("icon")
    public String icon;

    @SerializedName("id")
    public long id;

    @SerializedName("itemViewType")
    private int itemViewType;

    /**
     * 返回adapter对应的类型
     */
    @Override
    public int getItemType() {
        // This is 0 when neither the JSON nor the setter supplies a value.
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

}
