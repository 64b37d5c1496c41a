/*
 * Carries a league, season, sport type and tab index as a Serializable value, so ActivityLauncher
 * can put it into the route extras; SerializedName fixes the Gson names of three fields.
 */
package com.mitebex.mobile1.base.utils.launcher.entity;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.io.Serializable;

public class MatchLibDetailParams implements Serializable {

    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("seasonId")
    private String seasonId;

    /**
     * 运动类型
     */
    @SerializedName("sportType")
    private int sportType;

    /**
     * 选择Tab的下标
     */
    private int tabIndex;


    /**
     * tabIndex is not a constructor argument and stays 0 until setTabIndex is called.
     */
    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }


    /**
     * Both String getters pass the stored value through DefaultV.orEmpty, while the setters store
     * exactly what they are given, including null.
     */
    public String getLeagueId() {
        return DefaultV.orEmpty(leagueId);
    }
    public String getSeasonId() {
        return DefaultV.orEmpty(seasonId);
    }
    public int getSportType() {
        return sportType;
    }
    public int getTabIndex() {
        return tabIndex;
    }


    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
