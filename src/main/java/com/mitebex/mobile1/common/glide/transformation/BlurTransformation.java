/*
 * Exposes the library blur in this package and passes radius and sampling through unchanged.
 */
package com.mitebex.mobile1.common.glide.transformation;

import android.content.Context;

/**
 * 高斯模糊（radius 模糊半径，sampling 先缩小的倍数）。
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    public BlurTransformation(Context context, int radius, int sampling) {
        super(radius, sampling);
    }
}
