/*
 * Converts between Date objects, "yyyy-MM-dd" strings, strings in a caller-given pattern and epoch
 * milliseconds, using the default locale and time zone.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串、毫秒的转换
 */
public class DataUtils {

    /** "yyyy-MM-dd" */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** 按 pattern 解析，格式不对时为 null */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // pattern must be a valid SimpleDateFormat pattern; an invalid one throws
            // IllegalArgumentException, which this catch does not cover.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 日期的毫秒数，null 为 0 */
    public static long toMillis(Date date) {
        return date != null ? date.getTime() : 0;
    }
}
