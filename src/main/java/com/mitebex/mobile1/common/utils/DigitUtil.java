/*
 * Groups digit strings for display.
 */
package com.mitebex.mobile1.common.utils;

/**
 * 数字串显示。
 */
public class DigitUtil {

    /**
     * 手机号按 3-4-4 分组，如 13812345678 → "138 1234 5678"；null 返回 ""。
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Existing spaces are dropped first, so formatting an already formatted number gives the
        // same result. Digits past the eleventh are appended with no further gaps, and characters
        // that are not digits are kept as they are.
        String digits = phone.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
