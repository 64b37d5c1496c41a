/*
 * Plain data holder with public fields: profile values as Strings and per-game counts as ints,
 * which stay 0 until set.
 */
package com.mitebex.mobile1.common.data.bean;

/**
 * 篮球球员本场数据（球员弹窗）：资料文字和各项技术统计。
 */
public class BasketballPlayerInfoDetail {

    public String name;
    public String urlPic;
    public String age;
    public String height;
    public String weight;
    /** 上场时间（分钟） */
    public int playTime;
    public int point;
    public int assist;
    public int block;
    public int steal;
    public int turnover;
    public int foul;
    public int plusMinus;
    /**
     * Offensive and defensive rebounds are kept separately; there is no total field.
     */
    public int offensiveRebound;
    public int defensiveRebound;
    public int fieldGoalAttempted;
    public int fieldGoalMade;
    public int twoPointAttempted;
    public int twoPointMade;
    public int threePointAttempted;
    public int threePointMade;
    public int freeThrowAttempted;
    public int freeThrowMade;
}
