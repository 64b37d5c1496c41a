/*
 * Collects a shape type, four corner radii and a fill color through chained setters; build then
 * creates a new GradientDrawable from them, so one builder can produce several separate drawables.
 */
package com.mitebex.mobile1.common.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码里拼形状背景：形状（GradientDrawable.RECTANGLE 等）、四角圆角与填充色。
 */
public class ShapeBuilder {

    private int shape = GradientDrawable.RECTANGLE;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Defaults to 0, which as an ARGB value is fully transparent.
     */
    private int solidColor;

    public ShapeBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float radius) {
        this.topRightRadius = radius;
        return this;
    }

    public ShapeBuilder setBottomLeftRadius(float radius) {
        this.bottomLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setBottomRightRadius(float radius) {
        this.bottomRightRadius = radius;
        return this;
    }

    public ShapeBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        // GradientDrawable takes eight values, an x and y radius per corner, clockwise from
        // top-left: top-left, top-right, bottom-right, bottom-left; both radii of a corner get the
        // same value, so corners are circular arcs.
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
        return drawable;
    }
}
