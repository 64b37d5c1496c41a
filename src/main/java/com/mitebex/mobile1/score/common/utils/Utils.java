/*
 * Static display helpers that pick a name by language code and parse hex color strings, each
 * falling back to a default instead of failing.
 */
package com.mitebex.mobile1.score.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 比分列表的显示小工具：按比分设置里的语言取联赛名/队名，解析联赛颜色。
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 按语言取名称：language 1 简体、2 繁体、3 英文；繁体或英文为空时退回简体。
     * kind（0 联赛、1 球队）与 extra（页面类型或最大宽度）由调用方标明用途，取名时不影响结果。
     */
    public static String getLocalizedName(int language, String cnName, String tcName, String enName, int kind, int extra) {
        String name = cnName;
        // For example, language 2 with an empty tcName gives cnName, and any language other than 2
        // or 3 also gives cnName.
        if (language == 2 && !TextUtils.isEmpty(tcName)) {
            name = tcName;
        } else if (language == 3 && !TextUtils.isEmpty(enName)) {
            name = enName;
        }
        // A null cnName on the fallback path becomes an empty string rather than null.
        return name == null ? "" : name;
    }

    /**
     * 解析 "#RRGGBB" 形式的颜色，失败时用 defaultColor。
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // A value without '#' gets one added, e.g. "1A2B3C" becomes "#1A2B3C"; formats that
            // Color.parseColor rejects fall back to defaultColor.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
