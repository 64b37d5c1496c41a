/*
 * Serializable reference to a match chosen for publishing, holding match id, sport id and the host
 * and guest team ranks. Setters return this so calls can be chained, for example new
 * MaterialPublishMatch(id, sport).setHostTeamRank(r).
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.io.Serializable;

public class MaterialPublishMatch implements Serializable {
    private String matchId;
    private String sportId;
    private String guestTeamRank;
    private String hostTeamRank;

    /**
     * The no-argument form leaves every field null.
     */
    public MaterialPublishMatch() {
    }

    public MaterialPublishMatch(String matchId, String sportId) {
        this.matchId = matchId;
        this.sportId = sportId;
    }

    /**
     * The rank getters return raw fields, so they are null until set, while matchId and sportId
     * pass through DefaultV.orEmpty.
     */
    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
    }

    public String getSportId() {
        return DefaultV.orEmpty(sportId);
    }

    public MaterialPublishMatch setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
        return this;
    }

    public MaterialPublishMatch setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
        return this;
    }

    public MaterialPublishMatch setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public MaterialPublishMatch setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }
}
