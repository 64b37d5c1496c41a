/*
 * Holds one shared image-loading strategy and a debug flag; both are set through chained setters,
 * and ImageEngine reads the strategy.
 */
package com.mitebex.mobile1.common.glide;

import com.mitebex.mobile1.common.glide.strategy.ImageStrategy;

/**
 * 图片加载入口：持有当前的加载策略（Application 里设为 Glide 实现）。
 */
public final class BFImage {

    public static final BFImage INSTANCE = new BFImage();

    /**
     * Null until set; ImageEngine calls do nothing while it is null.
     */
    private ImageStrategy imageStrategy;

    private boolean debug;

    private BFImage() {
    }

    public BFImage setImageStrategy(ImageStrategy strategy) {
        this.imageStrategy = strategy;
        return this;
    }

    public ImageStrategy getImageStrategy() {
        return imageStrategy;
    }

    public BFImage setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }
}
