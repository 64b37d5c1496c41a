package com.mitebex.mobile1.base.utils;

import com.mitebex.mobile1.common.utils.TimeUtil;

/**
 * 消息、评论的时间显示（相对时间）。
 */
public class TimeUtils {

    /**
     * 毫秒时间显示为“刚刚 / x分钟前 / x小时前 / MM-dd HH:mm / yyyy-MM-dd”；0 或负数（无法解析的时间）显示为空。
     */
    public static String formatTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        return TimeUtil.formatPostTime(String.valueOf(millis));
    }
}
