/*
 * One player's statistics in a single basketball match, with teams, scores, tournament and season,
 * filled by Gson into public fields with no methods. Some fields accept alternate JSON keys, so
 * differently shaped responses fill the same object.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerMatch {
    @SerializedName("assist")
    public float assist;
    @SerializedName("awayTeamHalfTimeScore")
    public String awayTeamHalfTimeScore;
    @SerializedName("awayTeamId")
    public int awayTeamId;
    @SerializedName("awayTeamName")
    public String awayTeamName;
    /**
     * The alternate lets Gson fill awayTeamScore from either "awayTeamScore" or
     * "awayTeamNormalScore". If both keys appear, the last one read wins.
     */
    @SerializedName(alternate = {"awayTeamNormalScore"}, value = "awayTeamScore")
    public String awayTeamScore;
    @SerializedName("cnTournamentName")
    public String cnTournamentName;
    @SerializedName("enTournamentName")
    public String enTournamentName;
    @SerializedName("fieldGoalAttempted")
    public float fieldGoalAttempted;
    @SerializedName("fieldGoalMade")
    public float fieldGoalMade;
    @SerializedName("freeThrowAttempted")
    public float freeThrowAttempted;
    @SerializedName("freeThrowMade")
    public float freeThrowMade;
    @SerializedName("homeTeamHalfTimeScore")
    public String homeTeamHalfTimeScore;
    @SerializedName("homeTeamId")
    public String homeTeamId;
    @SerializedName("homeTeamName")
    public String homeTeamName;
    /**
     * Same two-key mapping as the away score, applied to the home score.
     */
    @SerializedName(alternate = {"homeTeamNormalScore"}, value = "homeTeamScore")
    public String homeTeamScore;
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("matchTime")
    public long matchTime;
    @SerializedName("playerTime")
    public String playerTime;
    /**
     * points is filled from either the "points" or the "score" key.
     */
    @SerializedName(alternate = {"score"}, value = "points")
    public float points;
    @SerializedName("rebound")
    public float rebound;
    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("seasonName")
    public String seasonName;
    @SerializedName("teamId")
    public int teamId;
    @SerializedName("threePointAttempted")
    public float threePointAttempted;
    @SerializedName("threePointMade")
    public float threePointMade;
    @SerializedName("tournamentId")
    public int tournamentId;
}
