/*
 * Read-only anchor entry nested in MatchInfo.anchors. Every field, including anchorHot and
 * roomStatus, is a string, so status checks compare strings and a missing value is null.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.entity;

/**
 * 比赛下的直播主播
 */
public class AnchorInfo2 {
    private String anchorId;
    private String nickname;
    private String headImageUrl;
    private String anchorHot;
    private String roomStatus;
    private String systemDesc;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getSystemDesc() {
        return systemDesc;
    }
}
