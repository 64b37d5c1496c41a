/*
 * Row model for the sectioned area list. itemType selects the row layout through MultiItemEntity,
 * and text holds either a letter or an area name. areaCode has no setter, so it is filled only by
 * Gson parsing.
 */
package com.mitebex.mobile1.user.ui.areacode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserAreaCode implements MultiItemEntity {
    private int itemType;
    private int areaCode;
    private String text;

    public int getAreaCode() {
        return areaCode;
    }

    public int getItemKind() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
