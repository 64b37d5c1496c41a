/*
 * Substring helpers that accept null (returning "") and clamp lengths and indexes to the string
 * instead of throwing.
 */
package com.mitebex.mobile1.baselib.utils;

/**
 * 截取字符串（空串、越界都安全）。
 */
public class SubStringUtil {

    /** 超过 maxLength 个字时截断并加 "..." */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        // A negative maxLength on non-empty text gives just "...", because the cut length is
        // clamped to 0.
        return text.length() > maxLength ? text.substring(0, Math.max(0, maxLength)) + "..." : text;
    }

    /** 前 length 个字（不足时原样返回） */
    public static String subString(String text, int length) {
        if (text == null) {
            return "";
        }
        return text.substring(0, Math.max(0, Math.min(length, text.length())));
    }

    /** [begin, end) 的子串，下标越界时收进范围 */
    public static String substring(String text, int begin, int end) {
        if (text == null) {
            return "";
        }
        int b = Math.max(0, Math.min(begin, text.length()));
        // e is never below b, so an end before begin gives "" instead of an exception;
        // substring("abcdef", 4, 2) gives "".
        int e = Math.max(b, Math.min(end, text.length()));
        return text.substring(b, e);
    }
}
