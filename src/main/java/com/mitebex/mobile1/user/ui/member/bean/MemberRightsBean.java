/*
 * One row of the rights list; getItemType lets a multi-type adapter choose the layout, 1 for a
 * title and 2 for a description, and name holds the row text.
 */
package com.mitebex.mobile1.user.ui.member.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 会员权益列表的一行：itemType 1 为标题，2 为说明
 */
public class MemberRightsBean implements MultiItemEntity {

    private int itemType;
    private String name;

    @Override
    public int getItemType() {
        // The returned value selects the view type and must match a type the adapter has
        // registered.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
