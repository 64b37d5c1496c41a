/*
 * Plain holder for one season of a competition; seasonId and seasonName have no setters, so
 * tabName is the only field callers can change.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 赛事的一个赛季与默认页签 */
public class MatchLibSeason {
    private String seasonId;
    private String seasonName;
    private String tabName;

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
