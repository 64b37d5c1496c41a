/*
 * Serves as either a player stat row or a team title row in one list, told apart by itemType.
 * Stats are strings as received, while itemType, title, hostFlag and colorIndex have setters so
 * the list builder can fill them.
 */
package com.mitebex.mobile1.match.model.cs;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * CS 赛况中的一行队员数据，或一队的标题行（itemType 为 ListItemType.typeItem，带 title）
 */
public class CsOutsPlayer implements MultiItemEntity {

    private String playerName;
    private String kills;
    private String deaths;
    private String adr;
    private String rating;
    /**
     * Defaults to 0 until setItemType is called, so a title row needs it set explicitly.
     */
    private int itemType;
    private String title;
    private boolean hostFlag;
    private int colorIndex;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getKills() {
        return kills;
    }

    public String getDeaths() {
        return deaths;
    }

    public String getAdr() {
        return adr;
    }

    public String getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }
}
