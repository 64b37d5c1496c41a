/*
 * Home page payload with a bannerList that can only be read and a matchLiveList of AnchorInfo that
 * can only be replaced through its setter.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.anchor.AnchorInfo;
import java.util.List;

/**
 * 直播首页的专区与比赛直播
 */
public class Anchor {
    private List<AnchorSpecial> bannerList;
    private List<AnchorInfo> matchLiveList;

    public List<AnchorSpecial> getBannerList() {
        return bannerList;
    }

    public void setMatchLiveList(List<AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }
}
