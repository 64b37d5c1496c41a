/*
 * Read-only view of one match inside a content item's detail. It holds identity, league, kickoff
 * and status text, and each team's name, logo and score, all as Strings. It also holds two nested
 * objects: the match's own odds and the odds the author chose. Nothing in the class sets a field.
 */
package com.mitebex.mobile1.material.model.entity;

/**
 * 方案详情里的比赛：联赛、时间、状态、主客队与比分、竞彩轮次、比赛赔率与作者所选赔率。
 */
public class MaterialDetailMatch {

    private String matchId;
    private String sportId;
    private String leagueName;
    private String matchTime;
    private String matchStatus;
    private String matchStatusDesc;
    private String jcRound;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * Scores stay Strings, so a match that has not started can carry any text the server sends
     * rather than a number.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    /**
     * Market odds for the match, kept apart from the author's own selection below.
     */
    private MaterialDetailOdd matchOds;
    /**
     * The author's pick and its results.
     */
    private MaterialDetailAuthorOdd authorOds;

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public String getJcRound() {
        return jcRound;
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

    public MaterialDetailOdd getMatchOds() {
        return matchOds;
    }

    public MaterialDetailAuthorOdd getAuthorOds() {
        return authorOds;
    }
}
