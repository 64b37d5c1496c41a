/*
 * Holds one scheduled match: state, time, league, both team names and ranks, several kinds of
 * score, red cards, corners, and two kinds of betting line, each with its result text. Most fields
 * are read-only. The two Asian line strings and the start date and start time strings have
 * setters, so callers can replace them after the object is filled.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 赛程中的一场比赛 */
public class ScheduleMatch {
    private String matchId;
    private int matchState;
    /**
     * matchTime is a long, while startDate and startTime are separate strings with setters.
     * Setting the strings does not change matchTime, so whoever sets them keeps the two forms
     * consistent.
     */
    private long matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private int hostTeamRank;
    private int guestTeamRank;
    /**
     * Full, half-time and normal-time scores are separate ints per side that default to 0, so a
     * match not yet played reads 0-0 unless matchState is checked first.
     */
    private int hostTeamScore;
    private int guestTeamScore;
    private int hostTeamHalfScore;
    private int guestTeamHalfScore;
    private int hostTeamNormalScore;
    private int guestTeamNormalScore;
    private int hostRedCard;
    private int guestRedCard;
    private int hostCorner;
    private int guestCorner;
    /**
     * corners is a string kept beside the int corner counts; this class does not derive one from
     * the other.
     */
    private String corners;
    private String asiaRateStr;
    private String asiaRate2ndStr;
    private String asiaResult;
    private String dxRateStr;
    private String dxResult;
    private String startDate;
    private String startTime;

    public String getMatchId() {
        return matchId;
    }

    public int getMatchState() {
        return matchState;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getHostTeamRank() {
        return hostTeamRank;
    }

    public int getGuestTeamRank() {
        return guestTeamRank;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostTeamHalfScore() {
        return hostTeamHalfScore;
    }

    public int getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public int getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public int getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public int getHostRedCard() {
        return hostRedCard;
    }

    public int getGuestRedCard() {
        return guestRedCard;
    }

    public int getHostCorner() {
        return hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public String getCorners() {
        return corners;
    }

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }

    public String getAsiaResult() {
        return asiaResult;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }

    public String getDxResult() {
        return dxResult;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
