/*
 * Represents one fixture in a league schedule, all read-only. Scores are strings and stay null
 * when absent, so check before displaying them.
 */
package com.mitebex.mobile1.match.model.kog;

/**
 * 联赛页赛程的一场：时间、双方名称、队标与比分
 */
public class KogLeague {

    /**
     * Raw time as a long, kept unformatted.
     */
    private long matchTime;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private String awayName;
    private String awayLogo;
    private String awayScore;

    public long getMatchTime() {
        return matchTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
