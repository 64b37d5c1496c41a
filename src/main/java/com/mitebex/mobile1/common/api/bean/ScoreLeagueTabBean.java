package com.mitebex.mobile1.common.api.bean;

/**
 * 比分页的一个赛事标签：对应的赛事 id（多个时逗号分隔）、运动类型、显示名、标记。
 */
public class ScoreLeagueTabBean {

    private String tournamentId;

    private String sportId;

    private String cnAlias;

    private String tag;

    public String getTournamentId() {
        return tournamentId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getTag() {
        return tag;
    }
}
