/*
 * Page transformer for a ViewPager that shrinks pages as they leave the centre and slides them
 * inward, so neighbouring pages show smaller at the sides.
 */
package com.mitebex.mobile1.common.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播切页效果：离开中间的页按比例缩小到 minScale，并在水平方向收拢 offset 像素。
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private final float minScale;

    private final int offset;

    public ScaleInTransformer(float minScale, int offset) {
        this.minScale = minScale;
        this.offset = offset;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        // Scale falls linearly from 1 at the centre to minScale one page away, and stays there
        // beyond. E.g. minScale 0.8 at position 0.5 gives 0.9, and the page shifts by -0.5×offset
        // toward the centre.
        float scale = minScale + (1 - minScale) * (1 - Math.abs(clamped));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-clamped * offset);
    }
}
