/*
 * Match record holding both teams, their scores, the league and the status, plus the list of
 * AnchorInfo2 entries for its streams. Most fields are read-only; matchDate and userIsAppointment
 * are the only ones with setters, so the grouping date and the booking state are changed on the
 * client after the data arrives. enableAppointment decides whether the match can be booked from
 * status alone, ignoring statusCode.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.entity;

import java.util.List;

/**
 * 带直播主播的比赛；matchDate 由客户端按 matchTime 填写用于分组
 */
public class MatchInfo {
    private String matchId;
    private String sportType;
    private String leagueName;
    private String matchTime;
    private String matchDate;
    private String status;
    private String statusCode;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * Scores are strings and are not parsed here.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private String anchorId;
    private List<AnchorInfo2> anchors;
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getLeagueName() {
        return leagueName;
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

    public String getAnchorId() {
        return anchorId;
    }

    public List<AnchorInfo2> getAnchors() {
        return anchors;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
    /** 未开赛的比赛可以预约 */
    public boolean enableAppointment() {
        // Comparing with "1" first keeps this null-safe: status "1" gives true, while "2" or null
        // give false.
        return "1".equals(status);
    }

}
