/*
 * Hot match record with team names, logos, string scores, the league and the status, plus the
 * AnchorInfo entries streaming it, held in list. Every field except userIsAppointment is
 * read-only, so the booking flag is the only state callers change after parsing. It shares most
 * field names with MatchInfo but holds AnchorInfo rather than AnchorInfo2, and it has no matchDate
 * or statusCode.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.anchor.AnchorInfo;
import java.util.List;

/**
 * 热门赛事（带直播的主播）
 */
public class AnchorHotMatch {
    private String matchId;
    private String sportType;
    private String leagueName;
    private String matchTime;
    private String status;
    private String hostTeamName;
    private String hostTeamLogo;
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private List<AnchorInfo> list;
    /**
     * Defaults to false, so a match reads as not booked until the data or setUserIsAppointment
     * says otherwise.
     */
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

    public String getStatus() {
        return status;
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

    public List<AnchorInfo> getList() {
        return list;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
