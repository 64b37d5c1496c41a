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

}
