/*
 * Formats counts for display, switching to units of 万 (ten thousand) from 10000 upward; smaller
 * and negative values print as plain numbers.
 */
package com.mitebex.mobile1.common.utils;

/**
 * 数字格式化工具类
 */
public class NumberFormat {

    /**
     * 格式化数量（超过万显示为x.x万）
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // 12345 gives 1.2345, shown as "1.2万"; the default locale decides the decimal mark.
            float wan = count * 1.0f / 10000;
            return String.format("%.1f", wan) + "万";
        }
    }

    /**
     * 格式化长整型数量
     */
    public static String formatLongCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Uses two decimals here, so 12345 shows as "1.23万".
            float wan = count * 1.0f / 10000;
            return String.format("%.2f", wan) + "万";
        }
    }
}
