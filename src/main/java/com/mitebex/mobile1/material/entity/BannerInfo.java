/*
 * Base type for carousel items. Each subclass maps the image URL to its own field, and every item
 * carries an optional placeholder resource.
 */
package com.mitebex.mobile1.material.entity;

/**
 * 轮播项基类：图片地址由子类按接口字段给出，加载前显示 defaultResId（0 表示用轮播的默认图）。
 */
public abstract class BannerInfo {

    /**
     * A resource id. 0, the default, means no placeholder of its own.
     */
    private int defaultResId;

    public abstract String getImgUrl();

    public abstract void setImgUrl(String imgUrl);

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }
}
