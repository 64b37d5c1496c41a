/*
 * Carries a single read-only image string for a special-zone entry.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播首页专区入口
 */
public class AnchorSpecial {
    private String image;

    public String getImage() {
        return image;
    }
}
