/*
 * Static size check that compares a byte count with a limit given in a unit, using 1024-based
 * multiples.
 */
package com.mitebex.mobile1.information.ui.home.utils;

/**
 * 发布用的媒体文件工具。
 */
public class MediaUtils {

    /**
     * 文件大小是否不超过 limit 个 unit（"B"、"K"、"M"、"G"），如 (2_000_000, 3.0, "M") 为 true。
     */
    public static boolean checkFileSize(long size, double limit, String unit) {
        double bytes;
        if ("K".equalsIgnoreCase(unit)) {
            bytes = limit * 1024;
        } else if ("M".equalsIgnoreCase(unit)) {
            bytes = limit * 1024 * 1024;
        } else if ("G".equalsIgnoreCase(unit)) {
            bytes = limit * 1024 * 1024 * 1024;
        } else {
            // Any other unit, including "B" or null, treats the limit as bytes, since
            // equalsIgnoreCase returns false for null.
            bytes = limit;
        }
        // The comparison is done in double, so fractional limits work. For example, 1.5 "M" is
        // 1572864 bytes.
        return size <= bytes;
    }
}
