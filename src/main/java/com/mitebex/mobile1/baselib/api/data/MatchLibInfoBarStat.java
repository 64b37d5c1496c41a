/*
 * Season bar-chart data with seven independent metric lists, each read through its own getter. A
 * list that was not filled stays null, so callers must check each one.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/**
 * 赛季柱状统计：进球、进球时间、角球、热点、单节、分差、胜负
 */
public class MatchLibInfoBarStat {
    /**
     * All seven lists share one item type, so one renderer can draw any of them.
     */
    private List<MatchLibInfoBarStatItem> goal;
    private List<MatchLibInfoBarStatItem> goalTime;
    private List<MatchLibInfoBarStatItem> corner;
    private List<MatchLibInfoBarStatItem> hotPoint;
    private List<MatchLibInfoBarStatItem> quarter;
    private List<MatchLibInfoBarStatItem> gap;
    private List<MatchLibInfoBarStatItem> win;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MatchLibInfoBarStatItem> getGoal() {
        return goal;
    }

    public List<MatchLibInfoBarStatItem> getGoalTime() {
        return goalTime;
    }

    public List<MatchLibInfoBarStatItem> getCorner() {
        return corner;
    }

    public List<MatchLibInfoBarStatItem> getHotPoint() {
        return hotPoint;
    }

    public List<MatchLibInfoBarStatItem> getQuarter() {
        return quarter;
    }

    public List<MatchLibInfoBarStatItem> getGap() {
        return gap;
    }

    public List<MatchLibInfoBarStatItem> getWin() {
        return win;
    }
}
