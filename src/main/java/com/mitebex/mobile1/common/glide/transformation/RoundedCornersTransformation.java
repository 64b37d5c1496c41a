/*
 * Exposes the library rounded-corner crop; the radius is passed on with zero margin and every
 * corner rounded.
 */
package com.mitebex.mobile1.common.glide.transformation;

import com.mitebex.mobile1.common.glide.utils.RoundType;

/**
 * 圆角裁剪。
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(int radius, RoundType type) {
        super(radius, 0, CornerType.ALL);
    }
}
