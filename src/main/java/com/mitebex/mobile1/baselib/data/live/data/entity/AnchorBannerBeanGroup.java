/*
 * Banner group that carries its position through LevelComparable.getLevel alongside its list of
 * CommonBannerInfo. Both level and the list have setters, so the client builds a group, sets where
 * it sits and then attaches the banners.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.data.bean.LevelComparable;
import java.util.List;

/**
 * 直播首页分组：轮播图（level 为排序位置）
 */
public class AnchorBannerBeanGroup implements LevelComparable {
    private int level;
    private List<CommonBannerInfo> bannerBeans;

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
}
