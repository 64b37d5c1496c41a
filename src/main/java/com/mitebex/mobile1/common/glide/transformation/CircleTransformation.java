/*
 * Exposes the library circle crop with border in this package and passes both arguments through
 * unchanged.
 */
package com.mitebex.mobile1.common.glide.transformation;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * 圆形裁剪，可带描边（宽度为 0 时无描边）。
 */
public class CircleTransformation extends CropCircleWithBorderTransformation {

    public CircleTransformation(int borderWidth, int borderColor) {
        super(borderWidth, borderColor);
    }
}
