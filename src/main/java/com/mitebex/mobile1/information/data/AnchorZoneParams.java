/*
 * Parameters for an anchor's dynamics page, adding an anchor id and a source marker to ZoneParams.
 * setAnchorId returns this, so calls can be chained.
 */
package com.mitebex.mobile1.information.data;

/**
 * 主播动态页的参数：主播 ID，from 为来源（"zone" 表示从个人空间进入）。
 */
public class AnchorZoneParams extends ZoneParams {

    private String anchorId;

    private String from;

    public String getAnchorId() {
        // Goes through the inherited defaultValue helper, while getFrom returns its field as
        // stored.
        return defaultValue(anchorId);
    }

    public AnchorZoneParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getFrom() {
        return from;
    }
}
