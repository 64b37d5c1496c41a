/*
 * Holds one cell's text, fixed at construction, with styling that chained setters change before
 * returning this, so a cell can be set up in one expression; getters hand the values back to the
 * code that draws it.
 */
package com.mitebex.mobile1.common.widget;

import android.graphics.Paint;

/**
 * 带样式的一段文字（多列文字控件里的一格）：文字、颜色（0 表示用控件默认色）、列宽、对齐、内边距、字号（像素，0 表示用控件默认字号）。
 */
public class StyleString {

    private final String text;

    private int color;

    private int width;

    /**
     * Centered unless align is called.
     */
    private Paint.Align align = Paint.Align.CENTER;

    private int padding;

    /**
     * In pixels, not sp, so scaled sizes must be converted before passing them; 0 until set.
     */
    private float textSize;

    public StyleString(String text) {
        this(text, 0);
    }

    public StyleString(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public StyleString width(int width) {
        this.width = width;
        return this;
    }

    public StyleString align(Paint.Align align) {
        this.align = align;
        return this;
    }

    public StyleString padding(int padding) {
        this.padding = padding;
        return this;
    }

    public StyleString setColor(int color) {
        this.color = color;
        return this;
    }

    public StyleString setTextSize(float textSizePx) {
        this.textSize = textSizePx;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public int getPadding() {
        return padding;
    }

    public float getTextSize() {
        return textSize;
    }
}
