/*
 * Holds a streamer's avatar, name and live title, read-only through getters.
 */
package com.mitebex.mobile1.match.model;

/**
 * 正在直播这场比赛的主播
 */
public class Anchor {
    private String anchorImg;
    private String anchorname;
    private String liveTitle;

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public String getLiveTitle() {
        return liveTitle;
    }
}
