/*
 * Extends ZoneParams with the filters for a material list: a numeric type plus match, sport type
 * and anchor user ids. Because it is Serializable, the whole object can be passed between screens.
 * Every field added here stays 0 or null until its setter runs.
 */
package com.mitebex.mobile1.information.data;

import java.io.Serializable;

/**
 * 有料列表的参数：type 1 为某场比赛（matchId、sportType）或某主播（anchorUserId）的有料，
 * userId 为某用户的有料；index、parentHashCode 用于和宿主页面互通刷新事件。
 */
public class MaterialParams extends ZoneParams implements Serializable {

    /**
     * Selects the list source and is 0 until setType is called, so callers must set it before the
     * list is requested.
     */
    private int type;
    private String matchId;
    private String sportType;
    private String anchorUserId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }
}
