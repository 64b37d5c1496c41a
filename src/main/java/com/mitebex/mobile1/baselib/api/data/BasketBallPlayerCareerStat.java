/*
 * One row of a basketball player's career statistics for a season, team and tournament, filled by
 * Gson. It is a MultiItemEntity, so a multi-type list adapter can pick each row's layout from
 * itemType. Helper getters turn the raw fields into display text with fallbacks.
 */
package com.mitebex.mobile1.baselib.api.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerCareerStat implements MultiItemEntity {
    @SerializedName("assists")
    public String assists;
    @SerializedName("blocks")
    public String blocks;
    @SerializedName("cnTeamName")
    public String cnTeamName;
    @SerializedName("cnTournamentName")
    public String cnTournamentName;
    @SerializedName("enTeamName")
    public String enTeamName;
    @SerializedName("enTournamentName")
    public String enTournamentName;
    @SerializedName("firstCount")
    public String firstCount;
    /**
     * Most statistics stay Strings as received, but firstLineup, playerTime and score are numeric,
     * so a missing key reads as 0.
     */
    @SerializedName("firstLineup")
    public int firstLineup;
    @SerializedName("goals")
    public String goals;
    /**
     * Has no JSON key annotation; it is filled only from a JSON key named itemType or by code, and
     * getItemType returns it as the row's layout type.
     */
    public int itemType;
    @SerializedName("personalFouls")
    public String personalFouls;
    @SerializedName("playerCount")
    public String playerCount;
    @SerializedName("playerTime")
    public float playerTime;
    @SerializedName("plusMinus")
    public String plusMinus;
    @SerializedName("points")
    public String points;
    @SerializedName("rebounds")
    public String rebounds;
    @SerializedName("redCards")
    public String redCards;
    @SerializedName("score")
    public float score;
    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("seasonName")
    public String seasonName;
    @SerializedName("steals")
    public String steals;
    @SerializedName("teamId")
    public int teamId;
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("tournamentId")
    public int tournamentId;
    @SerializedName("turnovers")
    public String turnovers;
    @SerializedName("yellowCards")
    public String yellowCards;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public String getSeasonName() {
        // Returned when seasonName is null or empty.
        String placeholder = "-";
        if (!TextUtils.isEmpty(this.seasonName)) {
            // A name without a hyphen, such as "2020", is returned unchanged.
            if (!this.seasonName.contains("-")) {
                return this.seasonName;
            }
            // Shortens the second year, e.g. "2019-2020" becomes "2019-20"
            String[] parts = this.seasonName.split("-");
            // Only the first two pieces of the split are used, and the second piece loses its
            // first two characters.
            String startYear = parts[0];
            String endYear = parts[1];
            return startYear + "-" + endYear.substring(2, endYear.length());
        }
        return placeholder;
    }

    /**
     * Prefers the Chinese name, then the English one. It returns an empty string rather than null
     * when both are empty.
     */
    public String getTeamName() {
        if (!TextUtils.isEmpty(this.cnTeamName)) {
            return this.cnTeamName;
        }
        if (!TextUtils.isEmpty(this.enTeamName)) {
            return this.enTeamName;
        }
        return "";
    }

    /**
     * Uses the same fallback order as getTeamName, applied to tournament names.
     */
    public String getTournamentName() {
        if (!TextUtils.isEmpty(this.cnTournamentName)) {
            return this.cnTournamentName;
        }
        if (!TextUtils.isEmpty(this.enTournamentName)) {
            return this.enTournamentName;
        }
        return "";
    }
}
