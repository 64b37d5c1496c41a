/*
 * One page of anchors with total counts, held in public fields with no accessors or checks.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.anchor.AnchorInfo;

import java.util.List;

/**
 * 热门主播分页
 */
public class AnchorResponse {
    public List<AnchorInfo> list;
    public int totalCount;
    public int totalPage;
}
