/*
 * Contract a live screen exposes: whether it is live and its recommended anchors.
 */
package com.mitebex.mobile1.main.liveroom.activity;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

public interface ILiveProvider {
    boolean isLive();

    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors();
}
