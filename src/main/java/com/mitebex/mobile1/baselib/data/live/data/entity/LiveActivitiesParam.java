/*
 * Immutable parameter object whose anchor id is fixed by the constructor. It holds null if null is
 * passed.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播间活动（推广位）所属的直播间：主播 id。
 */
public class LiveActivitiesParam {

    private final String anchorId;

    public LiveActivitiesParam(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorId() {
        return anchorId;
    }
}
