/*
 * Flat publish request for a single match prediction. It carries the author-level fields also
 * found in MaterialPublishReqBody (title, author name, pay type, level label, reason, user id,
 * price) together with the per-match fields also found in MaterialPublishReqMatch, whose odds
 * object is named prophecyOdsRequest here instead of matchOdd. Every String getter passes its
 * field through DefaultV.orEmpty, setters store values unchecked, and MaterialPublishReqList wraps
 * a list of these.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

public class MaterialPublishReq {
    private String authorName;
    /**
     * bothOds and bothPtResult sit beside ods and ptResult as independent strings; nothing here
     * keeps the two pairs consistent.
     */
    private String bothOds;
    private String bothPtResult;
    private String guestTeamName;
    private String hostTeamName;
    /**
     * hp, price and matchTime are plain text; no parsing or range checks happen in this class.
     */
    private String hp;
    /**
     * labels is a single string, so any multiple labels must be packed into it by the caller.
     */
    private String labels;
    /**
     * leagueId and leagueName are set separately, so nothing ties one to the other.
     */
    private String leagueId;
    private String leagueName;
    private String levelLabel;
    private String matchId;
    /**
     * matchStatus is free text; no set of allowed values is enforced here.
     */
    private String matchStatus;
    private String matchTime;
    private String ods;
    /**
     * payType and price are independent; nothing here requires a price for any pay type.
     */
    private String payType;
    /**
     * playType is free text and is not checked against the odds fields.
     */
    private String playType;
    private String price;
    private MaterialPublishReqMatchOdd prophecyOdsRequest;
    private String ptResult;
    private String reason;
    private String sportId;
    private String title;
    private String userId;

    public String getAuthorName() {
        return DefaultV.orEmpty(authorName);
    }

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

    public String getLevelLabel() {
        return DefaultV.orEmpty(levelLabel);
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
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

    public String getPayType() {
        return DefaultV.orEmpty(payType);
    }

    public String getPlayType() {
        return DefaultV.orEmpty(playType);
    }

    public String getPrice() {
        return DefaultV.orEmpty(price);
    }

    /**
     * The only non-String field; unlike every other getter here, no DefaultV wrapper is applied,
     * so this is null until setProphecyOdsRequest runs and callers must handle that.
     */
    public MaterialPublishReqMatchOdd getProphecyOdsRequest() {
        return prophecyOdsRequest;
    }

    public String getPtResult() {
        return DefaultV.orEmpty(ptResult);
    }

    public String getReason() {
        return DefaultV.orEmpty(reason);
    }

    public String getSportId() {
        return DefaultV.orEmpty(sportId);
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    /**
     * Setters take any value, including null; a null field reaches callers only as whatever
     * DefaultV.orEmpty returns for it.
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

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

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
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

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProphecyOdsRequest(MaterialPublishReqMatchOdd prophecyOdsRequest) {
        this.prophecyOdsRequest = prophecyOdsRequest;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
