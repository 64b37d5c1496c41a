/*
 * A SimpleDateFormat subclass whose format method picks a pattern by comparing the date with the
 * current time in the default calendar. It then wraps the result in a template supplied by the
 * caller, if the template has a placeholder.
 */
package com.mitebex.mobile1.common.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头里“上次更新”的时间：今天只显示时分，今年显示月日时分，更早带年份；
 * 结果再套进构造时给的格式串（如 "上次更新 %s"）。
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String format;

    public DynamicTimeFormat(String format) {
        // This fixed pattern only satisfies the superclass constructor; the override below never
        // uses it.
        super("HH:mm", Locale.CHINA);
        this.format = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // A new formatter is created on each call, so this instance's own pattern is left
        // untouched.
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        // Without a %s placeholder the bare time is used, so a template with no placeholder never
        // drops the time.
        String text = format != null && format.contains("%s") ? String.format(format, time) : time;
        return toAppendTo.append(text);
    }
}
