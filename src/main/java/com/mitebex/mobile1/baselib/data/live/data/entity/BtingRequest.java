/*
 * Request body for placing a wager, filled only through setters: anchor, match, sport, client and
 * play type, pick and odds. It has no getters and validates nothing. matchId and sportId stay 0
 * and the strings stay null if never set.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 竞猜下注请求体
 */
public class BtingRequest {
    private String anchorId;
    private int matchId;
    private int sportId;
    private String clientType;
    private String playType;
    private String typeId;
    private String bttingItem;
    private String od;
    private String odIndex;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setBttingItem(String bttingItem) {
        this.bttingItem = bttingItem;
    }

    public void setOd(String od) {
        this.od = od;
    }

    public void setOdIndex(String odIndex) {
        this.odIndex = odIndex;
    }
}
