package com.mitebex.mobile1.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 字符串工具。
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 两者都为 null 也算相等。
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /**
     * 用 separator 连接各段，如 ("-", [篮球, NBA]) → "篮球-NBA"。
     */
    public static String join(String separator, List<String> parts) {
        return TextUtils.join(separator, parts);
    }

    /**
     * 转成 int，null、空串或不是整数时为 0。
     */
    public static int toInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 金额显示：最多两位小数，去掉末尾的 0，如 "12.50" → "12.5"，"100.00" → "100"；不是数字时原样返回。
     */
    public static String formatMoney(Object value) {
        if (value == null) {
            return "0";
        }
        String text = String.valueOf(value).trim();
        try {
            BigDecimal decimal = new BigDecimal(text).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros();
            return decimal.toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * 手机号中间四位打码，如 13812345678 → 138****5678；不足 7 位原样返回。
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return safeString(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
