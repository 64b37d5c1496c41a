/*
 * One row of a side-by-side lineup comparison, where each row carries a host slot and a guest slot
 * and so shows both teams' entries at once. The row type is fixed at construction, and the text
 * fields are filled afterwards through setters.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 阵容对比的一行：itemType 1 教练、2 分隔线、3 球员；左主队右客队 */
public class MatchBattleArrayItem implements MultiItemEntity {
    /**
     * There is no setter, so a row cannot change type after it is built.
     */
    private int itemType;
    /**
     * Fields that a row type does not use, and any side left unset, stay null.
     */
    private String hostName;
    private String hostPicUrl;
    private String hostNum;
    private String hostPositionOften;
    private String guestName;
    private String guestPicUrl;
    private String guestNum;
    private String guestPositionOften;

    public int getItemType() {
        return itemType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostPicUrl() {
        return hostPicUrl;
    }

    public void setHostPicUrl(String hostPicUrl) {
        this.hostPicUrl = hostPicUrl;
    }

    public String getHostNum() {
        return hostNum;
    }

    public void setHostNum(String hostNum) {
        this.hostNum = hostNum;
    }

    public String getHostPositionOften() {
        return hostPositionOften;
    }

    public void setHostPositionOften(String hostPositionOften) {
        this.hostPositionOften = hostPositionOften;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestPicUrl() {
        return guestPicUrl;
    }

    public void setGuestPicUrl(String guestPicUrl) {
        this.guestPicUrl = guestPicUrl;
    }

    public String getGuestNum() {
        return guestNum;
    }

    public void setGuestNum(String guestNum) {
        this.guestNum = guestNum;
    }

    public String getGuestPositionOften() {
        return guestPositionOften;
    }

    public void setGuestPositionOften(String guestPositionOften) {
        this.guestPositionOften = guestPositionOften;
    }

    /**
     * The only constructor, so every row must be given its type up front.
     */
    public MatchBattleArrayItem(int itemType) {
        this.itemType = itemType;
    }
}
