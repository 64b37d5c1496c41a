/*
 * Holds the immutable display data of one expert label: text, text color and an icon resource.
 */
package com.mitebex.mobile1.material.entity;

/**
 * 专家标签：名称、文字颜色（颜色值）、标签图标（drawable 资源）。
 */
public class MaterialLabel {

    private final String name;
    private final int color;
    /**
     * A drawable resource id, not a color.
     */
    private final int bgResId;

    public MaterialLabel(String name, int color, int bgResId) {
        this.name = name;
        this.color = color;
        this.bgResId = bgResId;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public int getBgResId() {
        return bgResId;
    }
}
