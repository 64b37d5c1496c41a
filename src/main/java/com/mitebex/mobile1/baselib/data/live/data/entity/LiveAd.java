/*
 * Read-only ad settings: text, link, browse mode, background and font colours and position as
 * Strings, plus a hidden flag that defaults to false when unset.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播间广告/弹幕广告
 */
public class LiveAd {
    private String content;
    private String url;
    private String browseType;
    private String bgColor;
    private String ftColor;
    private String position;
    private boolean hidden;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getBrowseType() {
        return browseType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getFtColor() {
        return ftColor;
    }

    public String getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
