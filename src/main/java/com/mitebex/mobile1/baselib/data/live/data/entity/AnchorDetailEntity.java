/*
 * Holds only anchorId, an int here that defaults to 0 if absent.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 主播详情
 */
public class AnchorDetailEntity {
    private int anchorId;

    public int getAnchorId() {
        return anchorId;
    }
}
