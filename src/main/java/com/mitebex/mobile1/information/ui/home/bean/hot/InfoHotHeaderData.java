/*
 * Immutable bundle of the hot page header parts, set once in the constructor. bulletBlocks and
 * specialBlocks have the same types as the fields of InfoHotList, while bannerList uses the shared
 * CommonBannerInfo type.
 */
package com.mitebex.mobile1.information.ui.home.bean.hot;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;

import java.util.List;

/**
 * 热点页列表头：广告位、快讯与专题。
 */
public class InfoHotHeaderData {

    private final List<CommonBannerInfo> bannerList;
    private final List<BulletBlocks> bulletBlocks;
    private final SpecialBlocks specialBlocks;

    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks,
                             SpecialBlocks specialBlocks) {
        this.bannerList = bannerList;
        this.bulletBlocks = bulletBlocks;
        this.specialBlocks = specialBlocks;
    }

    public List<CommonBannerInfo> getBannerList() {
        return bannerList;
    }

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }
}
