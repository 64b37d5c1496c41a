/*
 * Football recent-form summary with the same shape as AnalysisFbHistory, but the win, draw and
 * loss counts drop the host prefix. It holds the match list, those counts, goal totals and three
 * rate strings, all read-only text that reads null when unset. The summary match can only be
 * written, through setTeamInfo.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

/** 足球近期战绩 */
public class RecentHistory {
    private MatchTeamInfo teamInfo;
    private List<MatchTeamInfo> matches;
    /**
     * The counts are strings, so compare or sum them only after parsing; this class never checks
     * them against the size of matches.
     */
    private String winNum;
    private String drawNum;
    private String loseNum;
    private String hostScore;
    private String guestScore;
    private String wRateStr;
    private String asiaRateStr;
    private String dxRateStr;

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public String getWinNum() {
        return winNum;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getWRateStr() {
        return wRateStr;
    }

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }
}
