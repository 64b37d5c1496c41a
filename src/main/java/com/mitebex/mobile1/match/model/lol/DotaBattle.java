/*
 * Represents one row in a multi-type MOBA lineup list, either a player or a team header. Player
 * name, hero name and hero logo are read-only. itemType, hostFlag and itemColorIndex are written
 * by callers through setters.
 */
package com.mitebex.mobile1.match.model.lol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MOBA 阵容列表的一名选手，或一队的表头行（itemType 为 ListItemType.typeItem，hostFlag 区分主客）；
 * itemColorIndex 为队内序号，用来取颜色
 */
public class DotaBattle implements MultiItemEntity {

    private String playerName;
    private String heroName;
    private String heroLogo;
    /**
     * 0 until setItemType is called; this alone separates header rows from player rows in the
     * adapter.
     */
    private int itemType;
    /**
     * Not transient, so it may also be parsed; callers set it per row to mark the host side.
     */
    private boolean hostFlag;
    private int itemColorIndex;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setItemColorIndex(int itemColorIndex) {
        this.itemColorIndex = itemColorIndex;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroLogo() {
        return heroLogo;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }
}
