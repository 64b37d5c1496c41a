/*
 * Turns null or zero-length strings into an empty literal and returns other input unchanged.
 */
package com.mitebex.mobile1.material.util;

import android.text.TextUtils;

/**
 * @description: 如果是为null则给一个空字符串
 */
public class NullJudgeUtil {


    public static String emptyIfNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }


}
