/*
 * Mutable row model for a text-commentary list. Because it implements MultiItemEntity, a
 * multi-type adapter can pick each row's layout from getItemType. Besides the event data, it
 * carries both teams' names and logos so that header rows can be drawn. Nothing in this class
 * assigns content2, so it stays null unless deserialization fills it.
 */
package com.mitebex.mobile1.common.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 比赛文字直播的一条事件（进球、角球、换人等）。team：1 主队，其他客队；itemType 决定列表里的样式（4 为两队表头）。
 */
public class EventPhraseBean implements MultiItemEntity {

    /**
     * Match id that this row belongs to.
     */
    private int matchId;
    private int typeId;
    /**
     * 1 means the host team. Any other value is rendered as the guest team.
     */
    private int team;
    /**
     * Main event text shown in the row.
     */
    private String content;
    private String content2;
    private int itemType;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    /**
     * The adapter maps this value to a row layout. 4 selects the two-team header row, which uses
     * the team name and logo fields.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Set this before the row reaches the adapter. Otherwise it stays 0 and that layout is used.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }
}
