/*
 * Row model for a multi-type list adapter. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so the value of getItemType selects the layout for each row. The
 * remaining fields fill a team row; a group name, header or footer row can leave most of them at
 * their defaults.
 */
package com.mitebex.mobile1.baselib.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 杯赛小组积分的一行；itemType 0 组名、1 表头、2 球队、3 组尾 */
public class LeagueCupStat implements MultiItemEntity {
    private int itemType;
    private int rank;
    private String teamName;
    private String teamLogo;
    private int totalNum;
    /**
     * Win, draw and loss are strings while games played, goals and points are ints, so a missing
     * int reads 0 and a missing string reads null.
     */
    private String winNum;
    private String drawNum;
    private String loseNum;
    private int goals;
    private int loseGoals;
    private int score;

    public int getItemType() {
        return itemType;
    }

    /**
     * Settable so that group name, header and footer rows can be created locally from this same
     * class. Changing the value makes the adapter pick a different layout for the row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Only the name and logo can be set from outside; the rank, counts, goals and score come as
     * parsed.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getWinNum() {
        return winNum;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public int getGoals() {
        return goals;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    public int getScore() {
        return score;
    }
}
