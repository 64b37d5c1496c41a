/*
 * Null-tolerant string helpers for emptiness, equality, joining and integer parsing. They also
 * format money and timestamps for display and mask phone numbers, names, accounts and card
 * numbers. maskName and maskAccount both go through maskCardNumber with fixed head and tail
 * counts.
 */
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
            // Surrounding spaces are trimmed, so " 42 " gives 42. Decimals such as "4.2" and
            // values outside the int range give 0.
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
            // ROUND_DOWN truncates toward zero instead of rounding: "12.359" gives "12.35" and
            // "-1.239" gives "-1.23". "100.00" strips to 1E+2, and toPlainString prints it as
            // "100".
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
        // Keeps the first 3 and last 4 characters and always inserts exactly four stars, whatever
        // the length. A 7-character input therefore shows all of its characters around the stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 姓名只露最后一个字，如 "张三丰" → "**丰"；空串原样返回。
     */
    public static String maskName(String name) {
        return maskCardNumber(name, false, 0, 1, 0);
    }

    /**
     * 账号（手机号或邮箱）露前 3 位与后 2 位，中间打码，如 "abcdefg@x.com" → "abc********om"；不足 6 位原样返回。
     */
    public static String maskAccount(String account) {
        return maskCardNumber(account, false, 3, 2, 0);
    }

    /**
     * 卡号露前 head 位与后 tail 位，中间打码；grouped 时每 groupSize 位加一个空格，
     * 如 ("6222020012345678", true, 4, 4, 4) → "6222 **** **** 5678"。
     */
    public static String maskCardNumber(String card, boolean grouped, int head, int tail, int groupSize) {
        // Inputs no longer than head plus tail are returned unmasked, for example a one-character
        // name or a five-character account.
        if (card == null || card.length() <= head + tail) {
            return safeString(card);
        }
        StringBuilder masked = new StringBuilder(card.substring(0, head));
        for (int i = head; i < card.length() - tail; i++) {
            masked.append('*');
        }
        masked.append(card.substring(card.length() - tail));
        if (!grouped || groupSize <= 0) {
            return masked.toString();
        }
        StringBuilder sb = new StringBuilder();
        // Grouping runs over the masked string, so stars count toward the groups. A space is
        // inserted before every index that is a multiple of groupSize.
        for (int i = 0; i < masked.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                sb.append(' ');
            }
            sb.append(masked.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 时间戳统一成毫秒的文字：10 位（秒）补成 13 位，如 "1700000000" → "1700000000000"；其它原样返回。
     */
    public static String normalizeTimestamp(String time) {
        // Only a value that is 10 characters after trimming is treated as seconds, and it is
        // returned trimmed. Any other input comes back unchanged: not trimmed and not validated.
        if (time != null && time.trim().length() == 10) {
            return time.trim() + "000";
        }
        return time;
    }
}
