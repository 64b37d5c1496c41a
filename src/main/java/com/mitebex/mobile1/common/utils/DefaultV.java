/*
 * Maps missing values, meaning null, empty text or the literal text "null", to a fixed default
 * string for integer, float, two-decimal, text or caller-chosen cases. The float and decimal
 * variants also widen a bare "0" so that it shows with decimals.
 */
package com.mitebex.mobile1.common.utils;

import android.text.TextUtils;

/**
 * 默认值工具类
 * 统一处理 null / 空字符串 / "null" 的默认值转换。
 */
public class DefaultV {

    /**
     * 整数类默认值：null、空字符串或 "null" → "0"
     */
    public static String orZero(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        if ("null".equals(value)) return "0";
        return value;
    }

    /**
     * 浮点数类默认值：null、空字符串、"null" 或 "0" → "0.0"
     */
    public static String orZeroFloat(String value) {
        if (TextUtils.isEmpty(value)) return "0.0";
        if ("null".equals(value)) return "0.0";
        // Only the exact text "0" is widened; "0.00" or " 0" passes through unchanged.
        if ("0".equals(value)) return "0.0";
        return value;
    }

    /**
     * 两位小数金额默认值：null、空字符串、"null" 或 "0" → "0.00"
     */
    public static String orZeroDecimal(String value) {
        if (TextUtils.isEmpty(value)) return "0.00";
        if ("null".equals(value)) return "0.00";
        if ("0".equals(value)) return "0.00";
        return value;
    }

    /**
     * 字符串类默认值：null、空字符串或 "null" → ""
     */
    public static String orEmpty(String value) {
        if (TextUtils.isEmpty(value)) return "";
        if ("null".equals(value)) return "";
        return value;
    }

    /**
     * 通用默认值：null、空字符串或 "null" → 指定的 defaultValue
     */
    public static String orDefault(String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        if ("null".equals(value)) return defaultValue;
        return value;
    }
}
