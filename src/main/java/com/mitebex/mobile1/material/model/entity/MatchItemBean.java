/*
 * Describes one match row for display: team names, logo URLs, scores and two time strings, plus
 * flags that steer the row's layout. All private fields go through plain accessors; sportId and
 * roomId are public fields with no accessors and are read and written directly.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

public class MatchItemBean implements Serializable {
    private String id;
    private String matchName;
    /**
     * state is an int whose values are not interpreted in this class; it defaults to 0.
     */
    private int state;
    /**
     * leftTime and rightTime are plain strings; this class does no time formatting or arithmetic.
     */
    private String leftTime;
    private boolean isDetail;//是否显示详情
    private boolean isShowRightSmall;//是否显示右边竖形tab的小竖线
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogoUrl;
    /**
     * Scores are strings, so a score that has not been set reads as null rather than 0.
     */
    private String hostScore;
    private String guestScore;
    //是否完赛
    private boolean isFinishMatch;
    private String guestTeamLogoUrl;
    private String rightTime;
    /**
     * 赛事类型
     */
    public int sportId;

    /**
     * 房间（赛事）id
     */
    public int roomId;

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getGuestTeamLogoUrl() {
        return guestTeamLogoUrl;
    }

    public void setGuestTeamLogoUrl(String guestTeamLogoUrl) {
        this.guestTeamLogoUrl = guestTeamLogoUrl;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getHostTeamLogoUrl() {
        return hostTeamLogoUrl;
    }

    public void setHostTeamLogoUrl(String hostTeamLogoUrl) {
        this.hostTeamLogoUrl = hostTeamLogoUrl;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    /**
     * Boolean accessors use isX and setX names built on fields that themselves start with is; for
     * example, isShowRightSmall() reads field isShowRightSmall.
     */
    public boolean isShowRightSmall() {
        return isShowRightSmall;
    }

    public void setShowRightSmall(boolean showRightSmall) {
        isShowRightSmall = showRightSmall;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getRightTime() {
        return rightTime;
    }

    public void setRightTime(String rightTime) {
        this.rightTime = rightTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    /**
     * isFinishMatch defaults to false, so a new item reads as unfinished until
     * setFinishMatch(true) is called.
     */
    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }
}
