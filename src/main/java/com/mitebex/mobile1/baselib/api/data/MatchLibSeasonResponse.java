/*
 * Holds a season list with no default, so getSeasons returns null until it is filled.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 赛事的赛季列表 */
public class MatchLibSeasonResponse {
    private List<MatchLibSeason> seasons;

    public List<MatchLibSeason> getSeasons() {
        return seasons;
    }
}
