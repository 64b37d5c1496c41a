/*
 * One honour a team won: its title and the season, both as text, read-only.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 球队历史荣誉：荣誉名称与获得的赛季。
 */
public class HistoryHonor {
    private String name;
    private String season;

    public String getName() {
        return name;
    }

    public String getSeason() {
        return season;
    }
}
