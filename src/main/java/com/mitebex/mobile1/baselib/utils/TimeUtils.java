/*
 * Formats and parses dates and times in the device's default locale and time zone, building a new
 * SimpleDateFormat on each call. Parsing returns null or 0 on bad input, and formatTimeString uses
 * toTimestamp's 0 as its signal to show the original text. Day labels compare calendar days by
 * moving both instants to local midnight before subtracting.
 */
package com.mitebex.mobile1.baselib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与解析（本地时区）。日期为 "yyyy-MM-dd"，时间为 "HH:mm"。
 */
public class TimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through Saturday
     * 7.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    /** 今天，"yyyy-MM-dd" */
    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    /** 现在，"yyyy-MM-dd HH:mm:ss" */
    public static String getCurrentTimeString() {
        return format(System.currentTimeMillis(), DATE_TIME);
    }

    /** "yyyy-MM-dd" 转日期，格式不对时为 null */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或只有日期、或数字毫秒）转毫秒，无法解析时为 0
     */
    public static long toTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(time)) {
            // Digit-only strings are read directly as epoch milliseconds.
            return Long.parseLong(time);
        }
        try {
            // A string of 10 characters or fewer is parsed as a date at local midnight; anything
            // longer must match the full date-time pattern, or 0 is returned.
            String pattern = time.length() > DATE.length() ? DATE_TIME : DATE;
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 开赛时间 "HH:mm" */
    public static String formatMatchTime(long millis) {
        return format(millis, "HH:mm");
    }

    /** "MM-dd HH:mm" */
    public static String formatTime(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** 时间串（"yyyy-MM-dd HH:mm:ss" 或毫秒）显示为 "MM-dd HH:mm" */
    public static String formatTimeString(String time) {
        long millis = toTimestamp(time);
        // Unparseable text is shown as given, and null becomes "".
        return millis == 0 ? (time == null ? "" : time) : formatTime(millis);
    }

    /** "MM-dd" */
    public static String formatMonthDay(long millis) {
        return format(millis, "MM-dd");
    }

    /** 星期，"周一" */
    public static String getWeekDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.MONDAY is 2, which gives index 1, "周一".
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 昨天/今天/明天，其它日期为星期 */
    public static String getDayLabel(long millis) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Both sides are moved to local midnight first, so 23:59 today and 00:01 tomorrow differ
        // by exactly one day.
        long dayDiff = (startOfDay(day) - startOfDay(today)) / (24L * 60 * 60 * 1000);
        if (dayDiff == 0) {
            return "今天";
        } else if (dayDiff == 1) {
            return "明天";
        } else if (dayDiff == -1) {
            return "昨天";
        }
        // Dates two or more days away, in either direction, fall back to the weekday name.
        return getWeekDay(millis);
    }

    private static long startOfDay(Calendar calendar) {
        // Cloned so the caller's Calendar is left unchanged.
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** start 之后第 days 天的日期 "yyyy-MM-dd" */
    public static String getEndTime(long start, long days) {
        // Adds whole 24-hour spans to start, then formats the result as a local date.
        return formatDate(start + days * 24L * 60 * 60 * 1000);
    }

    /** 月份 1-12 */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0 for January, hence the + 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** 几号 */
    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** 某月最后一天 "yyyy-MM-dd"，month 为 1-12 */
    public static String getMonthEndDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including the time of day, so only the year, month and day set
        // below remain.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives the real length of that month in that year, for example 29 for
        // February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime());
    }
}
