/*
 * Converts between date strings, epoch milliseconds and week or month boundaries, all in the
 * device's default time zone and locale. parseToMillis and formatDate handle strings, and each
 * builds a new SimpleDateFormat on every call. formatDate also backs the three day checks: each
 * formats both the given instant and the current clock with one shared day-number pattern, then
 * compares the parsed numbers. getWeekEnd builds on getWeekStart, so both treat Monday 00:00 as
 * the week boundary. Durations use two units: formatDuration takes seconds and toDays takes
 * milliseconds.
 */
package com.mitebex.mobile1.baselib.utils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 这是一个日期工具类
 */

public class DateUtil {

    /**
     * 字符串转换为日期时间戳
     */
    public static long parseToMillis(String time, String dateFormat) {
        try {
            // When the text does not match the pattern, the ParseException is printed and the
            // method returns 0 instead of a time.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date date = sdf.parse(time);
            return date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取下周周一零点日期
     */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        calendar.add(Calendar.DATE, 7);
        return calendar.getTime();
    }

    /**
     * 获取每周周一日期
     */
    public static Date getWeekStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 获得当前日期是一个星期的第几天
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers SUNDAY as 1 and MONDAY as 2, so a Sunday would get an offset of 2 - 1 =
        // +1 and jump to the next Monday. Stepping back to Saturday (7) gives 2 - 7 = -5, which
        // lands on the Monday before.
        if (Calendar.SUNDAY == day) {
            calendar.add(Calendar.DATE, -1);
        }
        // 修改一周的第一天为周一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // 时间设置为00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // The hour, minute, second and millisecond are all cleared, so the result is exactly
        // midnight. The day offset that follows works as in this example: a Thursday (5) moves by
        // 2 - 5 = -3 days to Monday.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 获得当前日期是一个星期的第几天
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - week);
        // Monday
        return calendar.getTime();
    }

    /**
     * 是否是未来时间
     */
    public static boolean isFutureDay(long timeInMillis) {
        // The comparison depends on the BaseCommonConstant.DATE_DAY_NUMBER_FORMAT pattern producing digits whose
        // numeric order matches calendar order. Both sides use the default time zone.
        String myCurrTime = formatDate(timeInMillis, BaseCommonConstant.DATE_DAY_NUMBER_FORMAT);
        return StringParser.toLong(myCurrTime) > StringParser.toLong(formatDate(System.currentTimeMillis(), BaseCommonConstant.DATE_DAY_NUMBER_FORMAT));
    }

    /**
     * 是否是过去时间
     */
    public static boolean isPastDay(long timeInMillis) {
        String myCurrTime = formatDate(timeInMillis, BaseCommonConstant.DATE_DAY_NUMBER_FORMAT);
        // Whole day numbers are compared, so an instant from earlier today is neither past nor
        // future: isPastDay returns false for it and isToday returns true.
        return StringParser.toLong(myCurrTime) < StringParser.toLong(formatDate(System.currentTimeMillis(), BaseCommonConstant.DATE_DAY_NUMBER_FORMAT));
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(long timeInMillis) {
        String myCurrTime = formatDate(timeInMillis, BaseCommonConstant.DATE_DAY_NUMBER_FORMAT);
        return StringParser.toLong(myCurrTime) == StringParser.toLong(formatDate(System.currentTimeMillis(), BaseCommonConstant.DATE_DAY_NUMBER_FORMAT));
    }

    /**
     * 格式化时间差
     */
    public static String formatDuration(long currTime) {
        StringBuilder sb = new StringBuilder();
        // The input is in seconds. For example, 90061 s gives 1 day (86400 s) with 3661 s left,
        // which is 1 hour, so the result is "1天1小时". Minutes and seconds are dropped.
        int days = (int) (currTime / (60 * 60 * 24));
        sb.append(days + "天");
        long curr = currTime - days * 24 * 60 * 60;
        int hour = (int) (curr / (60 * 60));
        sb.append(hour + "小时");
        return sb.toString();
    }

    /**
     * 格式化时间戳
     */
    public static String formatDate(long timeInMillis, String dateFormat) {
        String date = "";
        try {
            // An exception, such as one from an invalid pattern, is printed and turns the result
            // into "". The method therefore never returns null.
            Date currTime = new Date(Long.valueOf(timeInMillis));
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            String str = formatter.format(currTime);
            if (str != null) {
                date = str;
            }

        } catch (Exception e) {
            e.printStackTrace();
            date = "";
        }
        return date;
    }

    /**
     * 换算成天
     */
    public static int toDays(long time) {
        // The input is in milliseconds and the division truncates, so 1.5 days of milliseconds
        // gives 1. The 86,400,000 divisor fits in an int.
        return (int) (time / (1000 * 60 * 60 * 24));
    }

    /**
     * 获取下个月第一天
     */
    public static Date getNextMonthFirstDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day is set to 1 before the month is added, and the time is then cleared. For
        // example, 31 January 15:20 becomes 1 February 00:00, and any December date rolls into
        // January of the next year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
