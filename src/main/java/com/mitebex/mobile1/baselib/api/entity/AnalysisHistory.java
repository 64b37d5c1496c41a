/*
 * Collects one team-centred analysis section: the list of matches, the current team's id, name and
 * logo, its win, draw and loss counts and goal totals as strings, and handicap (PK) and size
 * tallies as ints. Unlike the read-only beans beside it, most fields here have setters, so a
 * caller can build or patch an instance after parsing. String counts start null while the int
 * tallies start 0, so a missing string count and a missing tally look different to callers.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

/** 交锋/近期/未来赛程分析：本队统计与比赛列表 */
public class AnalysisHistory {
    /**
     * The summary match for the section; unlike in AnalysisFbHistory, it can be read back as well
     * as set.
     */
    private MatchTeamInfo teamInfo;
    private List<MatchTeamInfo> matches;
    /**
     * The current team's id, name and logo can all be replaced, so the same instance can be
     * relabelled for whichever side the section is about.
     */
    private String currTeamId;
    private String currTeamName;
    private String currTeamLogo;
    /**
     * Counts and goal totals are text; parse them before adding or comparing, and expect null when
     * a value was never set.
     */
    private String hostWinNum;
    private String hostDrawNum;
    private String hostLoseNum;
    private String hostWinScore;
    private String hostLoseScore;
    /**
     * The PK tallies are ints, so an absent value reads 0; each of the three has both a getter and
     * a setter.
     */
    private int hostPKWinNum;
    private int hostPKDrawNum;
    private int hostPKLoseNum;
    /**
     * The size tallies can only be written through this class; their values are held but not
     * returned by any getter here.
     */
    private int hostSizeWinNum;
    private int hostSizeDrawNum;
    private int hostSizeLoseNum;

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public String getCurrTeamId() {
        return currTeamId;
    }

    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }

    public String getCurrTeamName() {
        return currTeamName;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public String getCurrTeamLogo() {
        return currTeamLogo;
    }

    public void setCurrTeamLogo(String currTeamLogo) {
        this.currTeamLogo = currTeamLogo;
    }

    public String getHostWinNum() {
        return hostWinNum;
    }

    public void setHostWinNum(String hostWinNum) {
        this.hostWinNum = hostWinNum;
    }

    public String getHostDrawNum() {
        return hostDrawNum;
    }

    public void setHostDrawNum(String hostDrawNum) {
        this.hostDrawNum = hostDrawNum;
    }

    public String getHostLoseNum() {
        return hostLoseNum;
    }

    public void setHostLoseNum(String hostLoseNum) {
        this.hostLoseNum = hostLoseNum;
    }

    public String getHostWinScore() {
        return hostWinScore;
    }

    public void setHostWinScore(String hostWinScore) {
        this.hostWinScore = hostWinScore;
    }

    public String getHostLoseScore() {
        return hostLoseScore;
    }

    public void setHostLoseScore(String hostLoseScore) {
        this.hostLoseScore = hostLoseScore;
    }

    public int getHostPKWinNum() {
        return hostPKWinNum;
    }

    public void setHostPKWinNum(int hostPKWinNum) {
        this.hostPKWinNum = hostPKWinNum;
    }

    public int getHostPKDrawNum() {
        return hostPKDrawNum;
    }

    public void setHostPKDrawNum(int hostPKDrawNum) {
        this.hostPKDrawNum = hostPKDrawNum;
    }

    public int getHostPKLoseNum() {
        return hostPKLoseNum;
    }

    public void setHostPKLoseNum(int hostPKLoseNum) {
        this.hostPKLoseNum = hostPKLoseNum;
    }

    public void setHostSizeWinNum(int hostSizeWinNum) {
        this.hostSizeWinNum = hostSizeWinNum;
    }

    public void setHostSizeDrawNum(int hostSizeDrawNum) {
        this.hostSizeDrawNum = hostSizeDrawNum;
    }

    public void setHostSizeLoseNum(int hostSizeLoseNum) {
        this.hostSizeLoseNum = hostSizeLoseNum;
    }
}
