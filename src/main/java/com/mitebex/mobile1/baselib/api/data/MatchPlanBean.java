/*
 * Holds one match in a schedule: id, sport type, time, round, a status number and name, and for
 * each side a team name, logo and score kept as strings. The appointment flag is the only field
 * with a setter, so it is the one value callers can change on an already filled object.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛程中的一场比赛，userIsAppointment 为已预约
 */
public class MatchPlanBean {
    private String matchId;
    private int sportType;
    private String matchTime;
    private String round;
    private int status;
    private String statusName;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * Scores are strings, so a missing score stays null rather than 0, unlike the int scores in
     * ScheduleMatch.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRound() {
        return round;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
