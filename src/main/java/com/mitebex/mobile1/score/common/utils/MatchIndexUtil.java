package com.mitebex.mobile1.score.common.utils;

import android.text.TextUtils;

/**
 * 指数类型：每类有全场与半场两个类型号（让球 1/13，欧指 2/12，大小球 3/14，角球 9/26）。
 */
public class MatchIndexUtil {

    /**
     * type（全场或半场的类型号）是否属于 category 这一类。
     */
    public static boolean isTypeOf(String type, int category) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (category) {
            case 1:
                return "1".equals(type) || "13".equals(type);
            case 2:
                return "2".equals(type) || "12".equals(type);
            case 3:
                return "3".equals(type) || "14".equals(type);
            case 9:
                return "9".equals(type) || "26".equals(type);
            default:
                return false;
        }
    }
}
