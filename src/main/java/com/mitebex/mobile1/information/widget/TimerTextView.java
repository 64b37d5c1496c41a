/*
 * Shows a fixed moment as relative text. setDefiniteTime trims the input, parseTime turns it into
 * epoch milliseconds, and the listener formats any positive result. Input that parses to zero, to
 * a negative value or to nothing is shown exactly as passed in, untrimmed.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mitebex.mobile1.information.ui.detail.OnTimeRefreshHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 显示一个确定时刻的相对时间（如“5分钟前”）。时间可以是毫秒数或 “yyyy-MM-dd HH:mm:ss” 文本；
 * 解析不了时原样显示。格式化交给 OnTimeRefreshListener。
 */
public class TimerTextView extends AppCompatTextView {

    public interface OnTimeRefreshListener {
        /**
         * Called only with milliseconds greater than zero, and returns the text to display.
         */
        String formatTime(long definiteTime);
    }

    /**
     * The patterns are tried in this order. Text holding only a date fails the first two and is
     * read by the third as midnight in the device's default time zone.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private OnTimeRefreshListener timeRefreshListener = new OnTimeRefreshHandler();

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefiniteTime(String time) {
        // Null or empty input clears the view instead of keeping the old text.
        if (TextUtils.isEmpty(time)) {
            setText("");
            return;
        }
        long millis = parseTime(time.trim());
        setText(millis > 0 ? timeRefreshListener.formatTime(millis) : time);
    }

    private static long parseTime(String time) {
        if (TextUtils.isDigitsOnly(time)) {
            try {
                long value = Long.parseLong(time);
                // 10 位是秒
                return time.length() <= 10 ? value * 1000 : value;
            } catch (NumberFormatException e) {
                // Digit strings too long for a long end up here and are displayed raw.
                return -1;
            }
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        // Reached when no pattern matches; the caller treats -1 as "show the text unchanged".
        return -1;
    }
}
