/*
 * One standings row, with every field a string. All fields are read-only except the current team
 * name, which a caller sets so that getCurrTeamNameLen4 has a name to shorten.
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 积分榜的一行 */
public class LeaguePoint {
    private String teamId;
    private String leagueName;
    private String teamRank;
    private String depart;
    private String win;
    private String draw;
    private String lost;
    private String goal;
    private String lostGoal;
    /**
     * point, points and lostPoints are three separate strings; this class does not derive one from
     * the others.
     */
    private String point;
    private String points;
    private String lostPoints;
    private String continuousStatus;
    private String currTeamName;

    public String getTeamId() {
        return teamId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTeamRank() {
        return teamRank;
    }

    public String getDepart() {
        return depart;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLost() {
        return lost;
    }

    public String getGoal() {
        return goal;
    }

    public String getLostGoal() {
        return lostGoal;
    }

    public String getPoint() {
        return point;
    }

    public String getPoints() {
        return points;
    }

    public String getLostPoints() {
        return lostPoints;
    }

    public String getContinuousStatus() {
        return continuousStatus;
    }

    /**
     * Must be called before getCurrTeamNameLen4 to get a non-empty result; until then the name is
     * null.
     */
    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    /** 本队名最多显示 4 个字 */
    public String getCurrTeamNameLen4() {
        // A null name yields an empty string, so this getter never returns null.
        if (currTeamName == null) {
            return "";
        }
        // The cut is by char count: "ABCDE" becomes "ABCD", while "ABC" or "ABCD" is returned
        // unchanged.
        return currTeamName.length() > 4 ? currTeamName.substring(0, 4) : currTeamName;
    }
}
