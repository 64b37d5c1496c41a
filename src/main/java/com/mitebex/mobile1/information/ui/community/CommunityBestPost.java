/*
 * Gson-mapped best post entry with circle, content and sort fields. As a MultiItemEntity it
 * reports itemViewType, which defaults to 1, the best-posts layout type in CommunityHotAdapter,
 * unless the JSON sets it.
 */
package com.mitebex.mobile1.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CommunityBestPost implements MultiItemEntity {
    @SerializedName("circleId")
    public String circleId;

    @SerializedName("circleName")
    public String circleName;

    @SerializedName("id")
    public int id;

    @SerializedName("content")
    public String content;

    @SerializedName("sorted")
    public int sorted;

    @SerializedName("itemViewType")
    private int itemViewType = 1;

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
