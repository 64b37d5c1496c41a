/*
 * Holds one year's entry for a team: the year, which alone has a setter, the season ids and league
 * names each kept as a single string, and a default-active flag that reads false unless set.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 球队赛季：年份与该年的赛事 */
public class MatchLibTeamSeason {
    private String year;
    private String seasonIdArray;
    private String leagueNameArray;
    private boolean defaultActive;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public String getLeagueNameArray() {
        return leagueNameArray;
    }

    public boolean isDefaultActive() {
        return defaultActive;
    }
}
