/*
 * One row of the level table's left column; getItemType tells a multi-type adapter which layout to
 * use, so values other than 1 and 2 have no meaning here.
 */
package com.mitebex.mobile1.user.ui.member.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 会员等级表左栏的一行：itemType 1 为表头，2 为等级
 */
public class MemberLevelDetailBean implements MultiItemEntity {

    private int itemType;
    private String name;

    @Override
    public int getItemType() {
        // The returned value selects the row's view type and must match a type the adapter has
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
