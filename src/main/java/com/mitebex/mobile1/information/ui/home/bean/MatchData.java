/*
 * Holds one match as read-only data: there is no constructor and no setter, so nothing in this
 * class assigns the fields, and callers read them through getters only.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 专题里的一场比赛：联赛、主客队名称/队徽/比分、状态（1 未开始、2 进行中、3 完场）与直播标记。
 */
public class MatchData {

    private int matchId;
    private int sportId;
    private int matchStatus;
    private String matchStatusDesc;
    private long matchTime;
    private String leagueName;
    private String hostTeamLogo;
    private String hostTeamName;
    /**
     * Scores are plain ints, so a match with no score yet reads as 0 here and not as missing.
     */
    private int hostTeamScore;
    private String guestTeamLogo;
    private String guestTeamName;
    private int guestTeamScore;
    private int hasLive;
    private int lmtMode;

    /**
     * matchId and sportId together identify the match, and they are the same pair that
     * NavigateToDetailUtil.toMatchDetail takes to open its page.
     */
    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getLmtMode() {
        return lmtMode;
    }
}
