/*
 * Wraps a list of CommunityBestPost as a single item for a multi-type adapter, whose getItemType
 * reports itemViewType.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.information.ui.community.CommunityBestPost;

import java.util.List;

public class CommunityBestPostList implements MultiItemEntity {
    /**
     * Starts at 1, the value of TYPE_BEST_POST in CommunityHotConstant, and keeps it when the JSON
     * has no itemViewType key, because Gson uses the no-arg constructor.
     */
    @SerializedName("itemViewType")
    private int itemViewType = 1;
    @SerializedName("bestPosts")
    List<CommunityBestPost> bestPosts;

    public CommunityBestPostList() {

    }

    public List<CommunityBestPost> getBestPosts() {
        return bestPosts;
    }

    public void setBestPosts(List<CommunityBestPost> bestPosts) {
        this.bestPosts = bestPosts;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
