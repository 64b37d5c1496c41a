/*
 * Holds two read-only String values for an anchor. With no setters, they stay null unless set
 * reflectively.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 主播热度与球钻数 */
public class AnchorHotNum {
    private String anchorHot;
    private String anchorQz;

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorQz() {
        return anchorQz;
    }
}
