/*
 * Wraps one mute duration in minutes and renders it as wheel text through toString.
 */
package com.mitebex.mobile1.baselib.entity;

/**
 * 滚轮选项（禁言分钟数）
 */
public class StringWheel {
    private int text;

    public int getText() {
        return text;
    }
    public StringWheel(int text) {
        this.text = text;
    }

    /** 滚轮上显示的文字：禁言分钟数，Integer.MAX_VALUE 为永久 */
    @Override
    public String toString() {
        // For example, 30 renders as 30分钟. Only exactly Integer.MAX_VALUE renders as 永久.
        return text == Integer.MAX_VALUE ? "永久" : text + "分钟";
    }
}
