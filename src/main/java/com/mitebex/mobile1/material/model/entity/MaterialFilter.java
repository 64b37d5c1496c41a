/*
 * One selectable league entry in a filter list, carrying league name, id, sport type and two
 * independent selection flags that callers toggle.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * @Description: 筛选
 */

public class MaterialFilter {
    private String leagueName;
    private String leagueId;
    private String sportType;
    /**
     * isSelected and isLastSelected are separate booleans; setting one never changes the other,
     * and both start false.
     */
    private boolean isSelected;
    private boolean isLastSelected;

    /**
     * Only the name is set here; leagueId and sportType stay null until their setters run, and
     * their getters pass through DefaultV.orEmpty.
     */
    public MaterialFilter(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueId() {
        return DefaultV.orEmpty(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.orEmpty(leagueName);
    }

    public String getSportType() {
        return DefaultV.orEmpty(sportType);
    }

    public boolean isLastSelected() {
        return isLastSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        isLastSelected = lastSelected;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}
