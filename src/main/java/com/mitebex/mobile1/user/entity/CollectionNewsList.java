/*
 * A data holder for one saved or viewed news entry; its item type is what a multi-type adapter
 * from BaseRecyclerViewAdapterHelper reads to pick a row layout. Every field is read-only except
 * itemType, which has a setter.
 */
package com.mitebex.mobile1.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏/浏览过的一条新闻（itemType 0 为日期分组头）
 */
public class CollectionNewsList implements MultiItemEntity {

    private String id;
    private String title;
    private String imgUrl;
    private String coverPicture;
    private int commentCount;
    private String createdDate;
    private String footprintDate;
    /**
     * An int field that is never set stays 0, so an entry counts as type 0 until setItemType gives
     * it another value.
     */
    private int itemType;

    /**
     * Required by MultiItemEntity; the adapter calls it for each position to choose a layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The only setter in the class, so itemType can be assigned after the other fields are filled.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }
}
