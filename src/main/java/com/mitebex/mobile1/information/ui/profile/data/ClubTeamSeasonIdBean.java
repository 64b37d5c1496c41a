/*
 * Mutable holder that pairs a season id, a team id and a type, all kept as strings and set one at
 * a time through setters; each getter returns the value last set, or null if that setter was never
 * called.
 */
package com.mitebex.mobile1.information.ui.profile.data;

public class ClubTeamSeasonIdBean {

    private String seasonId;
    private String teamId;
    private String type;

    public String getSeasonId() {
        return seasonId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getType() {
        return type;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A null field still prints, as the text null inside quotes.
        return "ClubTeamSeasonIdBean{" +
                "seasonId='" + seasonId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
