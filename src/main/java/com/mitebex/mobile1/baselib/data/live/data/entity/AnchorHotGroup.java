/*
 * Read-only pairing of a TitleInfo header with its list of AnchorHot entries.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import java.util.List;

/** 一组热门主播及其标题 */
public class AnchorHotGroup {
    private TitleInfo titleInfo;
    private List<AnchorHot> hots;

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }

    public List<AnchorHot> getHots() {
        return hots;
    }
}
