/*
 * Plain data holder for one team taking part in a tournament.
 */
package com.mitebex.mobile1.match.model;

/**
 * 赛事参赛战队
 */
public class CompetitionTeamMemberBean {
    public int teamId;
    public String teamName;//--战队全称
    public String teamShortName;//--战队简称
    public String teamLogo;
}
