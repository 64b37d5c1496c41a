/*
 * The match shown with a wager record: time, both teams' names, logos and scores, and a nested
 * Tournament with a Chinese name. All fields are read-only.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 竞猜记录所属的比赛 */
public class Match {
    private String matchTime;
    private String homeTeamName;
    private String homeTeamLogo;
    /**
     * Scores are Strings, so they may be null or empty and must be parsed before any arithmetic.
     */
    private String homeTeamScore;
    private String awayTeamName;
    private String awayTeamLogo;
    private String awayTeamScore;
    /**
     * May be null, so check it before calling getCnName.
     */
    private Tournament tournament;

    public String getMatchTime() {
        return matchTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public Tournament getTournament() {
        return tournament;
    }

    /**
     * Static nested, so it can be built without a Match instance. Its name field stays null when
     * absent.
     */
    public static class Tournament {
        private String cnName;

        public String getCnName() {
            return cnName;
        }
    }
}
