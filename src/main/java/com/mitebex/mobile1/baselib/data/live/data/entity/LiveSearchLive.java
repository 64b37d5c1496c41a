/*
 * One live-room search result: anchor and room display fields, a MarkItem tag and a tempTime. Only
 * tempTime can be changed after the object is filled.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.anchor.MarkItem;

/**
 * 搜索结果：直播间；tempTime 为客户端记录的刷新时间
 */
public class LiveSearchLive {
    private String anchorId;
    private String nickname;
    private String headImageUrl;
    private String title;
    private String roomImg;
    private String screenShotUrl;
    private String anchorHot;
    private String leagueId;
    /**
     * isEnvelope and isGsing are String flags, so compare their text. They are null when absent.
     */
    private String isEnvelope;
    private String isGsing;
    private MarkItem mark;
    /**
     * A long that reads 0 until setTempTime is called.
     */
    private long tempTime;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getIsEnvelope() {
        return isEnvelope;
    }

    public String getIsGsing() {
        return isGsing;
    }

    public MarkItem getMark() {
        return mark;
    }

    public long getTempTime() {
        return tempTime;
    }

    /**
     * Overwrites any earlier value with no checks.
     */
    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }
}
