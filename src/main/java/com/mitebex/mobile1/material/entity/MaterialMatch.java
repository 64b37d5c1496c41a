/*
 * Gson fills the server fields of one selectable match, and they are read only through getters.
 * The selection page keeps its own state in the transient selected and dateHint fields, which Gson
 * skips both when parsing and when serializing. A freshly parsed match is therefore unselected and
 * has no date hint: selected is false and dateHint is null. Only those two fields have setters, so
 * everything else stays as the server sent it.
 */
package com.mitebex.mobile1.material.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发布方案时可选的一场比赛：联赛、双方及排名、开赛时间（毫秒）、竞彩场次、情报数、指数；
 * selected 与 dateHint 由选择页填写（是否选中、日期分组提示）。
 */
public class MaterialMatch {
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("sportType")
    private int sportType;
    /**
     * Stored as a long in milliseconds. If the JSON omits it, Gson leaves 0.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("leagueColor")
    private String leagueColor;
    @SerializedName("jcRound")
    private String jcRound;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    /**
     * Ranks stay strings exactly as sent, and they are null when the key is absent.
     */
    @SerializedName("hostTeamRank")
    private String hostTeamRank;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamRank")
    private String guestTeamRank;
    /**
     * A missing count becomes 0, not null, because the field is a primitive int.
     */
    @SerializedName("informationCount")
    private int informationCount;
    /**
     * Stays null, not empty, when the reply has no ods key. The getter hands out this same list
     * without copying it.
     */
    @SerializedName("ods")
    private List<OdsBean> ods;

    private transient boolean selected;
    private transient String dateHint;

    public String getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getJcRound() {
        return jcRound;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public List<OdsBean> getOds() {
        return ods;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the flag on this match only. Nothing here stops several matches in a list from being
     * selected at once.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDateHint() {
        return dateHint;
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }
}
