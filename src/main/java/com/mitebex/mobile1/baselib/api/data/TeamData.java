/*
 * Holds the model for the team data page: one average-stat object and seven table lists. Six of
 * the lists hold TeamDataBase rows, and corner holds TeamDataCorner rows. All of them are returned
 * as stored.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/**
 * 球队数据页（足球）：场均统计与各统计表。每张表三行（总、主、客，服务端顺序为 总/主/客 之一在前），
 * 行的各列由页面按字段名反射读取。
 */
public class TeamData {
    private TeamDataAvgStat avgStat;
    private List<TeamDataBase> asiaOdd;
    private List<TeamDataBase> dxOdd;
    private List<TeamDataBase> goal;
    private List<TeamDataBase> goalTime;
    private List<TeamDataBase> loseTime;
    /**
     * This list uses the subclass so that its rows expose the corner columns as methods declared
     * on their own class, which the reflective lookup needs.
     */
    private List<TeamDataCorner> corner;
    private List<TeamDataBase> halfFull;

    public TeamDataAvgStat getAvgStat() {
        return avgStat;
    }

    public List<TeamDataBase> getAsiaOdd() {
        return asiaOdd;
    }

    public List<TeamDataBase> getDxOdd() {
        return dxOdd;
    }

    public List<TeamDataBase> getGoal() {
        return goal;
    }

    public List<TeamDataBase> getGoalTime() {
        return goalTime;
    }

    public List<TeamDataBase> getLoseTime() {
        return loseTime;
    }

    public List<TeamDataCorner> getCorner() {
        return corner;
    }

    public List<TeamDataBase> getHalfFull() {
        return halfFull;
    }
}
