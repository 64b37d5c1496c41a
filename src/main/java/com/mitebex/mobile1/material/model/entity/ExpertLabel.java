/*
 * Maps an int level from 0 to 3 to a display name, an icon resource and a color resource, with
 * getLevel doing the lookup and falling back to the lowest level.
 */
package com.mitebex.mobile1.material.model.entity;

import androidx.annotation.DrawableRes;

import com.mitebex.mobile1.information.R;

public enum ExpertLabel {

    /**
     * 初级专家
     */
    PRIMARY(0, "初级专家", R.drawable.h_x, R.color.color_999999),
    /**
     * 中级专家
     */
    INTERMEDIATE(1, "中级专家", R.drawable.h_c, R.color.color_4dacc8),
    /**
     * 高级专家
     */
    ADVANCED(2, "高级专家", R.drawable.e_4, R.color.color_8087ff),
    /**
     * 资深专家
     */
    SENIOR(3, "资深专家", R.drawable.h_b, R.color.color_9461b5);

    /**
     * type is the key getLevel matches on; the four constants use 0 to 3.
     */
    private int type;
    private String name;
    @DrawableRes
    private int icon;
    @DrawableRes
    private int textColor;

    ExpertLabel(int type, String name, int icon, int textColor) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.textColor = textColor;
    }

    /**
     * Scans values() in declaration order and returns the first whose type equals i; any other
     * value, such as 7 or -1, gives PRIMARY rather than null, so the result is never null.
     */
    public static ExpertLabel getLevel(int i) {
        for (ExpertLabel level : values()) {
            if (level.getType() == i) return level;
        }
        return PRIMARY;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
