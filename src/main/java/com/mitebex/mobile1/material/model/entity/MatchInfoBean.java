/*
 * Holds the ids, teams, league, time and status of one match as strings in a serializable object.
 * The getters differ in how they treat an unset field: nine pass the field through
 * DefaultV.orEmpty, getJcRound uses NullJudgeUtil.emptyIfNull, and the rest return the field
 * exactly as stored, null included. Setters store their argument unchanged.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.material.util.NullJudgeUtil;

import java.io.Serializable;

public class MatchInfoBean implements Serializable {


    /**
     * matchId, leagueId and the two team ids are returned raw by their getters, so callers must
     * expect null when they were never set.
     */
    private String matchId;
    private String sportType;
    private String labels;  //赛事标签
    private String status;
    private String isJc;     //是否是竞彩
    private String matchTime;
    private String leagueName;
    /**
     * Team ranks are kept as strings, not ints, and are read through DefaultV.orEmpty.
     */
    private String hostTeamRank;
    private String guestTeamRank;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * The logo fields have no wrapper in their getters and can come back null.
     */
    private String hostTeamLogo;
    private String guestTeamLogo;
    private String jcRound;

    private String hostTeamId;
    private String guestTeamId;

    private String leagueId;
    /**
     * The three English-name fields are also returned raw, unlike hostTeamName, guestTeamName and
     * leagueName, which go through DefaultV.orEmpty, so the two sets of names differ in whether
     * null can reach the caller.
     */
    private String enHostTeamName;
    private String enGuestTeamName;
    private String enLeagueName;


    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }


    public String getEnLeagueName() {
        return enLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }


    public String getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    /**
     * labels is a single string here, not a list, and this getter does no splitting.
     */
    public String getLabels() {
        return DefaultV.orEmpty(labels);
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return DefaultV.orEmpty(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getStatus() {
        return DefaultV.orEmpty(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * isJc is a String returned raw, so a check on it must handle null as well as its text values.
     */
    public String getIsJc() {
        return isJc;
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    /**
     * matchTime comes back as text; no date parsing happens in this class.
     */
    public String getMatchTime() {
        return DefaultV.orEmpty(matchTime);
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return DefaultV.orEmpty(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHostTeamRank() {
        return DefaultV.orEmpty(hostTeamRank);
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return DefaultV.orEmpty(guestTeamRank);
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public String getHostTeamName() {
        return DefaultV.orEmpty(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return DefaultV.orEmpty(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    /**
     * This is the only getter that uses NullJudgeUtil instead of DefaultV; both wrap a nullable
     * string before returning it.
     */
    public String getJcRound() {
        return NullJudgeUtil.emptyIfNull(jcRound);
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }


    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

}
