/*
 * Serves both as the server's stage group, with stageName and its team rows in list, and as each
 * displayed row, told apart by itemType. Rows made by the no-arg constructor are team rows of type
 * 2; title rows come from the two-argument constructor, which sets only the type and stageName, so
 * their team fields stay empty.
 */
package com.mitebex.mobile1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 赛事积分榜。服务端按阶段（小组）给出：stageName 与该阶段各队的积分行 list；
 * 显示时展开为 itemType 0 阶段标题、1 列标题、2 战队行。
 */
public class MatchIntegral implements MultiItemEntity {
    private String stageName;
    private List<MatchIntegral> list;

    private int rank;
    private String teamName;
    private String teamLogo;
    private int winCount;
    private int avgCount;//--平局
    private int loseCount;
    private int roundDif;//--回合差
    private String score;//--小分
    private int totalScore;//--积分

    /**
     * transient keeps it out of serialization, so the value 2 comes from this initializer.
     */
    private transient int itemType = 2;

    public MatchIntegral() {
    }

    public MatchIntegral(int itemType, String stageName) {
        this.itemType = itemType;
        this.stageName = stageName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getShowStageName() {
        return stageName;
    }

    public List<MatchIntegral> getList() {
        return list;
    }

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getAvgCount() {
        return avgCount;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public int getRoundDif() {
        return roundDif;
    }

    public String getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
