/*
 * Forwards load and save calls to the strategy that BFImage currently holds, and does nothing at
 * all when none is set.
 */
package com.mitebex.mobile1.common.glide;

import android.content.Context;
import android.view.View;

import com.mitebex.mobile1.common.glide.progress.OnImageListener;
import com.mitebex.mobile1.common.glide.progress.OnImageSaveListener;
import com.mitebex.mobile1.common.glide.strategy.ImageStrategy;

/**
 * 通过 BFImage 当前的策略加载、保存图片（默认配置）。
 */
public class ImageEngine {

    /**
     * Builds fresh default options from the strategy on every call; with no strategy set, the
     * listener is never called back.
     */
    public static void loadImage(Object any, View view, OnImageListener listener) {
        ImageStrategy strategy = BFImage.INSTANCE.getImageStrategy();
        if (strategy != null) {
            strategy.loadImage(any, view, listener, strategy.newOptionsBuilder().build());
        }
    }

    public static void saveImage(Context context, Object any, String dirPath, OnImageSaveListener listener) {
        ImageStrategy strategy = BFImage.INSTANCE.getImageStrategy();
        if (strategy != null) {
            strategy.saveImage(context, any, dirPath, listener);
        }
    }
}
