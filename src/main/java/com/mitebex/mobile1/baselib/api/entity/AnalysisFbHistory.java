/*
 * Holds a football head-to-head summary: the list of matches, the host's win, draw and loss
 * counts, both sides' goal totals and three preformatted rate strings. Every value is text, so
 * counts must be parsed before any arithmetic, and an unset field reads null. The summary match in
 * teamInfo can only be written, through setTeamInfo.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

/** 足球历史交锋 */
public class AnalysisFbHistory {
    private MatchTeamInfo teamInfo;
    private List<MatchTeamInfo> matches;
    /**
     * Win, draw and loss are three separate strings; this class never checks that they add up to
     * the size of matches.
     */
    private String hostWinNum;
    private String hostDrawNum;
    private String hostLoseNum;
    private String hostScore;
    private String guestScore;
    /**
     * The three rate strings come ready to show and are returned exactly as stored.
     */
    private String wRateStr;
    private String asiaRateStr;
    private String dxRateStr;

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public String getHostWinNum() {
        return hostWinNum;
    }

    public String getHostDrawNum() {
        return hostDrawNum;
    }

    public String getHostLoseNum() {
        return hostLoseNum;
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
