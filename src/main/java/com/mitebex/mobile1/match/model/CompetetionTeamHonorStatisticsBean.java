/*
 * Holds a team's counts of first, second and third place finishes.
 */
package com.mitebex.mobile1.match.model;

/**
 * 战队荣誉统计：冠军、亚军、季军次数
 */
public class CompetetionTeamHonorStatisticsBean {
    public int championCount;
    public int secondCount;
    public int thirdCount;
}
