/*
 * Turns an odds-change timestamp into either a date-time or a minute-of-match label.
 */
package com.mitebex.mobile1.score.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 指数变化时间的显示。
 */
public class IndexDateUtil {

    /**
     * oddTime 为毫秒时间戳字符串。开赛前（或不知开赛时间 matchTime &lt;= 0）显示 "MM-dd HH:mm"；
     * 开赛后显示开赛后的第几分钟，如 "35'"。oddTime 不是数字时返回空串。
     */
    public static String formatOddTime(long matchTime, String oddTime) {
        long time;
        try {
            time = Long.parseLong(oddTime);
        } catch (Exception e) {
            return "";
        }
        // The minute counts from 1, e.g. with matchTime 1,000,000 and oddTime 1,090,000: 90,000 ms
        // / 60000 = 1, plus 1 gives "2'".
        if (matchTime > 0 && time >= matchTime) {
            return ((time - matchTime) / 60000 + 1) + "'";
        }
        // Uses the device's default locale and time zone, and creates a new formatter on each
        // call.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
