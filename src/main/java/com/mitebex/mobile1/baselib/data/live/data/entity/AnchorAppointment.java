/*
 * Booked match record, close in shape to MatchInfo but with sportId and tournamentName in place of
 * sportType and leagueName, and with no scores and no anchor list. Only matchDate and
 * userIsAppointment have setters, so the client can fill in the grouping date and flip the booking
 * flag after parsing, while every other field stays as received. Unlike MatchInfo it has no
 * enableAppointment check, so callers must read status themselves.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 主播预约的比赛；matchDate 由客户端按 matchTime 填写用于分组
 */
public class AnchorAppointment {
    private String matchId;
    private String sportId;
    private String tournamentName;
    private String matchTime;
    private String matchDate;
    private String status;
    private String statusCode;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
