package com.mitebex.mobile1.score.ui.match.manager;

/**
 * 赛事主页当前所在位置：运动、列表类型、页签与日期。由 MatchHomeDataManager 持有。
 */
public class CurrMatchBean {

    /**
     * 列表类型（1 为默认；-1 为热门赛事页）。
     */
    public int type;

    /**
     * 当前列表页签下标。
     */
    public int index;

    /**
     * 当前赛事列表页（全部/进行中/赛程/赛果/关注）的下标。
     */
    public int tabIndex;

    /**
     * 当前运动类型（1 足球，2 篮球……）。
     */
    public int sportType;

    /**
     * 当前选择的日期，yyyy-MM-dd。
     */
    public String date;
}
