/*
 * Maps a platformLabel code to its icon and display name. getPlatform walks values() looking for a
 * matching type and falls back to PLATFORM.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.information.R;

/**
 * 平台认证标签：榜单行的 platformLabel 大于 0 时显示。本地没有各平台代码的对照，任何代码都显示同一个"平台专家"标签。
 */
public enum PlatformLabel {

    /**
     * 平台专家
     */
    PLATFORM(1, "平台专家", R.drawable.material_platform_label);

    private final int type;
    private final String name;
    private final int icon;

    PlatformLabel(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    /**
     * With a single constant, every input returns PLATFORM: 1 matches by type, and any other
     * value, such as 0 or 7, falls through to the default.
     */
    public static PlatformLabel getPlatform(int i) {
        for (PlatformLabel label : values()) {
            if (label.type == i) {
                return label;
            }
        }
        return PLATFORM;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
