/*
 * Represents one row of a MOBA per-game scoreboard: either a player or a team total row. Kill,
 * death, assist and gold values are text with setters, so a total row can be built from the same
 * type. camp, win and hostFlag can be written by callers as well as parsed. expandSub is local UI
 * state.
 */
package com.mitebex.mobile1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MOBA 赛况中的一名选手的击杀 / 死亡 / 助攻 / 经济，或一队的合计行（itemType 为 ListItemType.typeItem）；
 * 阵营、胜负与是否主队由 VM 写入，expandSub 为展开装备详情的状态
 */
public class DotaOutsPlayer implements MultiItemEntity {

    private String playerName;
    private String heroLogo;
    /**
     * Picks the row layout in the multi-type adapter; it is 0 until set.
     */
    private int itemType;
    /**
     * Stats are strings; a total row would hold text such as "10" for player kills of 3, 5 and 2,
     * but no summing happens in this class.
     */
    private String statKill;
    private String statDeath;
    private String statAssists;
    private String statGold;
    /**
     * Not transient, so a same-named field in the data would also fill these; DotaOutsRes holds
     * camp and win once per team, which gives callers a source to copy onto each row.
     */
    private int camp;
    private boolean win;
    private boolean hostFlag;
    /**
     * transient, so it starts false on each parsed row and only local toggling changes it.
     */
    private transient boolean expandSub;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getStatKill() {
        return statKill;
    }

    public void setStatKill(String statKill) {
        this.statKill = statKill;
    }

    public String getStatDeath() {
        return statDeath;
    }

    public void setStatDeath(String statDeath) {
        this.statDeath = statDeath;
    }

    public String getStatAssists() {
        return statAssists;
    }

    public void setStatAssists(String statAssists) {
        this.statAssists = statAssists;
    }

    public String getStatGold() {
        return statGold;
    }

    public void setStatGold(String statGold) {
        this.statGold = statGold;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public boolean isExpandSub() {
        return expandSub;
    }

    public void setExpandSub(boolean expandSub) {
        this.expandSub = expandSub;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getHeroLogo() {
        return heroLogo;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public boolean isWin() {
        return win;
    }
}
