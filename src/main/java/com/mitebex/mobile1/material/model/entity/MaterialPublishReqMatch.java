/*
 * Per-match entry inside MaterialPublishReqBody's match list, holding teams, league, match id,
 * status, time, sport, play type, odds and predicted result as strings, plus a matchOdd object. It
 * matches the per-match half of MaterialPublishReq, with the odds object named matchOdd instead of
 * prophecyOdsRequest. String getters pass through DefaultV.orEmpty, and setters store values
 * unchecked.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

public class MaterialPublishReqMatch {
    /**
     * bothOds and bothPtResult are held independently of ods and ptResult; nothing here keeps the
     * pairs consistent.
     */
    private String bothOds;
    private String bothPtResult;
    private String guestTeamName;
    private String hostTeamName;
    /**
     * hp and matchTime are text; no parsing or range check happens here.
     */
    private String hp;
    private String labels;
    /**
     * leagueId and leagueName are set separately, so nothing ties one to the other.
     */
    private String leagueId;
    private String leagueName;
    private String matchId;
    private MaterialPublishReqMatchOdd matchOdd;
    /**
     * matchStatus and playType are free text; no allowed set of values is enforced.
     */
    private String matchStatus;
    private String matchTime;
    private String ods;
    private String playType;
    private String ptResult;
    private String sportId;

    public String getBothOds() {
        return DefaultV.orEmpty(bothOds);
    }

    public String getBothPtResult() {
        return DefaultV.orEmpty(bothPtResult);
    }

    public String getGuestTeamName() {
        return DefaultV.orEmpty(guestTeamName);
    }

    public String getHostTeamName() {
        return DefaultV.orEmpty(hostTeamName);
    }

    public String getHp() {
        return DefaultV.orEmpty(hp);
    }

    public String getLabels() {
        return DefaultV.orEmpty(labels);
    }

    public String getLeagueId() {
        return DefaultV.orEmpty(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.orEmpty(leagueName);
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
    }

    /**
     * Returns the raw reference, null until setMatchOdd runs, unlike every String getter here.
     */
    public MaterialPublishReqMatchOdd getMatchOdd() {
        return matchOdd;
    }

    public String getMatchStatus() {
        return DefaultV.orEmpty(matchStatus);
    }

    public String getMatchTime() {
        return DefaultV.orEmpty(matchTime);
    }

    public String getOds() {
        return DefaultV.orEmpty(ods);
    }

    public String getPlayType() {
        return DefaultV.orEmpty(playType);
    }

    public String getPtResult() {
        return DefaultV.orEmpty(ptResult);
    }

    public String getSportId() {
        return DefaultV.orEmpty(sportId);
    }

    /**
     * Setters accept null; a null field reaches callers only through what DefaultV.orEmpty returns
     * for it.
     */
    public void setBothOds(String bothOds) {
        this.bothOds = bothOds;
    }

    public void setBothPtResult(String bothPtResult) {
        this.bothPtResult = bothPtResult;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOds(String ods) {
        this.ods = ods;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    /**
     * sportId is stored as given, with no check against leagueId or leagueName.
     */
    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
