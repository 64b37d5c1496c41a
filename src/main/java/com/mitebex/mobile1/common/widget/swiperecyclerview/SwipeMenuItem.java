/*
 * Builder-style description of one menu button: every setter returns this so calls can chain, and
 * SwipeRecyclerView reads the width, height, colours and text to build a TextView for it.
 */
package com.mitebex.mobile1.common.widget.swiperecyclerview;

import android.content.Context;

/**
 * 侧滑菜单中的一项：尺寸、背景色、文字与文字颜色
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * Used as the button's layout width in pixels and added to the popup's total width; left at 0,
     * the button gets no width.
     */
    private int width;
    /**
     * Used only when the row reports a height of 0 or less; otherwise the row's own height is
     * used.
     */
    private int height;
    private int backgroundColor;
    private int textColor;
    /**
     * Left null, the button shows no text.
     */
    private String text;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public SwipeMenuItem setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }
}
