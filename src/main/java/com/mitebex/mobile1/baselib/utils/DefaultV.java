/*
 * Replaces null, empty or malformed input with a usable default, so callers can format or iterate
 * without their own checks. orEmpty is orDefault with "". ifEmpty and orZero also treat "" as
 * missing.
 */
package com.mitebex.mobile1.baselib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理默认值的工具类
 */

public class DefaultV {

    /**
     * Null gives a new ArrayList each time. Any other list is returned as the same instance, so
     * adding to the result changes the caller's list.
     */
    public static List orEmptyList(List<?> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * 删除字符串结尾多余的0
     */
    public static String trimTrailingZeros(String value) {
        // If the parsed value is whole, its integer form is returned, so a string parsing to 3.0
        // gives "3". Otherwise one trailing "0" is cut by SubStringUtil.subString and the method
        // recurses. For example, "2.50" becomes "2.5", which no longer ends in 0 and is returned
        // as is.
        double da = StringParser.toDouble(value);
        int ia = (int) da;
        if (ia == da) {
            return "" + ia;
        }
        return !TextUtils.isEmpty(value) && value.endsWith("0") && !value.equals("0")
                ? trimTrailingZeros(SubStringUtil.subString(value, value.length() - 1))
                : value;
    }

    /**
     * 获取字符串的时间戳，默认为0（适用于 Long.valueOf()方法）
     */
    public static long parseLongOrZero(String timeInMillis) {
        long time;
        try {
            // Null, blank or non-numeric text, or text outside the long range, prints the
            // exception and gives 0.
            time = Long.parseLong(timeInMillis);
        } catch (Exception e) {
            time = 0;
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取Null字符串，当为null则返回空字符串"",（适用于toString()或者进行format格式化）
     */
    public static String orEmpty(String str) {
        return orDefault(str, "");
    }

    /**
     * 获取Null字符串，当为null则返回默认替换字符串（适用于toString()或者进行format格式化）
     *
     * @param str        原字符串
     * @param defaultStr 若str为null返回的字符串
     */
    public static String orDefault(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * str 为 null 或空串时返回 defaultStr
     */
    public static String ifEmpty(String str, String defaultStr) {
        // Unlike orDefault, this also replaces the empty string.
        return str == null || str.isEmpty() ? defaultStr : str;
    }

    /**
     * 数值字符串为 null 或空串时返回 "0"
     */
    public static String orZero(String str) {
        return str == null || str.isEmpty() ? "0" : str;
    }
}
