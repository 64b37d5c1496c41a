/*
 * Formats and parses dates with SimpleDateFormat in the default locale, and renders post times as
 * relative or absolute text. A new formatter is created on every call, so no formatter is shared
 * between threads. formatPostTime accepts either a millisecond number or a date-time string,
 * converts it to milliseconds, then picks its wording from the gap between that time and now.
 */
package com.mitebex.mobile1.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。
 */
public class TimeUtil {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatCurrentTime(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    /**
     * 按 pattern 解析成毫秒；解析失败返回 0。
     */
    public static long parseToMillis(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            // Empty input or any parse failure reads as 0, which formatPostTime treats as an
            // unknown time.
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 按 pattern 解析时间字符串；解析失败抛 IllegalArgumentException。
     */
    public static Date parseDate(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("unparseable date: " + time, e);
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 帖子时间：1 分钟内“刚刚”，1 小时内“x分钟前”，24 小时内“x小时前”，今年内“MM-dd HH:mm”，更早“yyyy-MM-dd”。
     * postDate 为毫秒数或 "yyyy-MM-dd HH:mm:ss"。
     */
    public static String formatPostTime(String postDate) {
        if (TextUtils.isEmpty(postDate)) {
            return "";
        }
        long time;
        try {
            // A numeric string is taken as milliseconds as it stands. Anything else is parsed with
            // the full date-time pattern.
            time = Long.parseLong(postDate.trim());
        } catch (NumberFormatException e) {
            time = parseToMillis(DATE_TIME_FORMAT, postDate);
        }
        if (time <= 0) {
            // A value that cannot be parsed is shown as given.
            return postDate;
        }
        long diff = System.currentTimeMillis() - time;
        // A future time gives a negative diff, so it also reads as "刚刚".
        if (diff < 60_000L) {
            return "刚刚";
        } else if (diff < 3_600_000L) {
            // Integer division rounds down: a gap of 150000 ms gives 2 minutes, and 7199999 ms
            // gives 1 hour.
            return diff / 60_000L + "分钟前";
        } else if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        // For gaps past 24 hours, the calendar year decides between month-day with time and a full
        // date.
        String year = formatTime(time, "yyyy");
        if (year.equals(formatCurrentTime("yyyy"))) {
            return formatTime(time, "MM-dd HH:mm");
        }
        return formatTime(time, DATE_FORMAT);
    }
}
