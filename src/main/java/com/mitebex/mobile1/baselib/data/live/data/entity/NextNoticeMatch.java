/*
 * Read-only preview of an upcoming match: id, time, tournament name and both teams' names and
 * logos, all Strings.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 主播下一场直播的比赛
 */
public class NextNoticeMatch {
    private String matchId;
    /**
     * Held as text with no format enforced here, so any date handling must parse it.
     */
    private String matchTime;
    private String tournamentName;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getTournamentName() {
        return tournamentName;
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
}
