/*
 * Carries the arguments for opening a live replay screen. Callers fill it field by field through
 * setters, and only playUrl and title can be read back here. It is Serializable, so the whole
 * object can be put into a Bundle or Intent extra.
 */
package com.mitebex.mobile1.information.data;

import java.io.Serializable;

/**
 * 打开直播回放页（/LIVE/LiveVideoActivity）的参数：主播、回放记录、播放地址、标题与封面。
 */
public class LiveVideoParams implements Serializable {

    private String anchorId;
    private String userId;
    private String recordId;
    private String playUrl;
    private String title;
    private String thumbUrl;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }
}
