/*
 * Gson model of one hot match: league, both teams with names, logos and scores as strings, the
 * anchors live on it, and the user's booking flag. Three transient fields are skipped by Gson and
 * hold only screen state set through setters or the lazy getter. Team names also have setters, so
 * they can be rewritten after parsing.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 一场热门赛事及其在播主播。childAnchors、currentAnchor、countIndex 由界面填写（展开行、轮播中的主播与轮播计数）。
 */
public class AnchorHotInfoItem {
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("leagueLogo")
    private String leagueLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("anchorList")
    private List<Anchor> anchorList;
    /**
     * Boxed Boolean, so it stays null when the key is absent; unboxing it straight into a boolean
     * would throw.
     */
    @SerializedName("userIsAppointment")
    private Boolean userIsAppointment;

    /**
     * Transient, so Gson neither reads nor writes it; getChildAnchors creates it on first access,
     * so the getter never returns null.
     */
    private transient List<ChildAnchor> childAnchors;
    /**
     * Transient; null after parsing until setCurrentAnchor is called.
     */
    private transient Anchor currentAnchor;
    /**
     * Transient primitive, so it is 0 after parsing until setCountIndex changes it.
     */
    private transient long countIndex;

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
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

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public Boolean getUserIsAppointment() {
        return userIsAppointment;
    }

    /**
     * 展开行，首次取用时建一个空的可变列表。
     */
    public List<ChildAnchor> getChildAnchors() {
        // Lazy creation returns the same list object on every later call, so rows added through it
        // stay on this item.
        if (childAnchors == null) {
            childAnchors = new ArrayList<>();
        }
        return childAnchors;
    }

    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public void setCurrentAnchor(Anchor currentAnchor) {
        this.currentAnchor = currentAnchor;
    }

    public long getCountIndex() {
        return countIndex;
    }

    public void setCountIndex(long countIndex) {
        this.countIndex = countIndex;
    }
}
