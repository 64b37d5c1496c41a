/*
 * Row model for a multi-type list: the overridden getItemType picks the layout. itemType is the
 * only field with a setter, so a header built locally is a bare instance given type 1, with every
 * player field null.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 篮球球队阵容的一行：itemType 1 为表头（页面自己插入），其它为球员（姓名、头像、号码、位置）。
 */
public class TeamDataBasketPlayer implements MultiItemEntity {
    private int itemType;
    private String playerName;
    private String playerLogo;
    private String shirtNumber;
    private String position;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPosition() {
        return position;
    }
}
