/*
 * Holds one team's rank, name, logo and score for a points ranking list.
 */
package com.mitebex.mobile1.match.model;

/**
 * 战队积分排名的一行
 */
public class CompetitionTeamWorldRanking {
    public int teamId;
    public int rank;//--排名
    public String teamName;
    public String teamLogo;
    public String score;//--积分
}
