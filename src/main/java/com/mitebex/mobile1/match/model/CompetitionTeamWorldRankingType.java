package com.mitebex.mobile1.match.model;

/**
 * 积分排名的类型（赛区 / 年份）：id 为请求时带的类型编号，value 为显示的名称
 */
public class CompetitionTeamWorldRankingType {
    public int id;
    public String value;
}
