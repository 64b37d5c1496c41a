/*
 * Supplies a fixed fallback network-failure message when the given message is null or empty.
 */
package com.mitebex.mobile1.common.utils;

import android.text.TextUtils;

public class ErrorUtil {
    public static String orDefaultMessage(String message) {
        return TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message;
    }
}
