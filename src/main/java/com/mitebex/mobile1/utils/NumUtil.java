/*
 * Two static formatters: an unsigned decimal string, and lowercase Chinese numerals from a fixed
 * digit table.
 */
package com.mitebex.mobile1.utils;

/**
 * 数字显示：差值取绝对值显示、阿拉伯数字转中文小写数字。
 */
public class NumUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 领先值显示为不带符号的整数，如 -2100 显示 "2100"。
     */
    public static String formatNumber(int value) {
        // Widening to long first makes Integer.MIN_VALUE print as 2147483648 instead of staying
        // negative.
        return String.valueOf(Math.abs((long) value));
    }

    /**
     * 0～99 转中文：1→一、10→十、12→十二、20→二十、35→三十五；其余按位读出。
     */
    public static String toChineseNumber(int number) {
        if (number < 0) {
            return "负" + toChineseNumber(-number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        if (number < 100) {
            int tens = number / 10;
            int ones = number % 10;
            // For 47, tens is 4 and ones is 7, which gives 四十七.
            return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
        }
        // From 100 up the number is read digit by digit, so 105 becomes 一零五.
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(number).toCharArray()) {
            sb.append(DIGITS[c - '0']);
        }
        return sb.toString();
    }
}
