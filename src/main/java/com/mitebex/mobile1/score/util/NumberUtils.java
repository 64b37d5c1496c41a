/*
 * Turns 0 to 99 into Chinese numerals by digit lookup; negatives and values from 100 up come back
 * as Arabic digits.
 */
package com.mitebex.mobile1.score.util;

/**
 * 数字转中文小写，用于“第一盘”之类的标题：1 → 一，10 → 十，12 → 十二，21 → 二十一。
 */
public final class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private NumberUtils() {
    }

    public static String formatNumber(int number) {
        if (number < 0 || number >= 100) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // Example: 21 gives tens 2 and ones 1, so 二十一. For 10, the leading 一 and the trailing zero
        // are both dropped, leaving 十.
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
