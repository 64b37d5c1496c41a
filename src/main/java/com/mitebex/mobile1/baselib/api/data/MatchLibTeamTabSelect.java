/*
 * Read-only pair of a display name and its season id string, both null unless filled.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 球队资料的赛季/赛事选项：显示名与对应的赛季 id（逗号分隔） */
public class MatchLibTeamTabSelect {
    private String selectName;
    private String seasonIdArray;

    public String getSelectName() {
        return selectName;
    }

    public String getSeasonIdArray() {
        return seasonIdArray;
    }
}
