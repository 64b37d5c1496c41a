/*
 * Parses the line as a BigDecimal so that quarter values compare exactly. It formats the magnitude
 * and then puts the sign back. isPositive uses the same parsing for a sign test.
 */
package com.mitebex.mobile1.score.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 亚盘盘口的显示：服务端给的是小数（如 0.25、-1.75），四分之一球的盘口写成两个相邻盘口，
 * 0.25 → "0/0.5"，0.75 → "0.5/1"，-1.25 → "-1/1.5"；其余去掉末尾的 0（"1.0" → "1"）。
 */
public final class YPanTransformation {

    private YPanTransformation() {
    }

    /**
     * 小数盘口转成显示文字；不是数字时原样返回（null 返回 ""）。
     */
    public static String convert(String value) {
        if (TextUtils.isEmpty(value)) {
            // An empty string is returned as is, and null becomes "".
            return value == null ? "" : value;
        }
        BigDecimal number;
        try {
            number = new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        // The sign is removed first so the remainder test works on a non-negative value: -1.25 is
        // handled as 1.25 and then prefixed with "-".
        String sign = number.signum() < 0 ? "-" : "";
        BigDecimal abs = number.abs();
        BigDecimal quarter = new BigDecimal("0.25");
        BigDecimal half = new BigDecimal("0.5");
        // compareTo ignores scale, so "0.250" also counts as a quarter. Example: 1.25 gives
        // remainder 0.25, so low is 1.00 and high is 1.50, printed as "1/1.5". For 1.5 the
        // remainder is 0, so it prints "1.5".
        if (abs.remainder(half).compareTo(quarter) == 0) {
            BigDecimal low = abs.subtract(quarter);
            BigDecimal high = abs.add(quarter);
            return sign + plain(low) + "/" + plain(high);
        }
        return sign + plain(abs);
    }

    /**
     * 盘口是否为正数（主队让球）；不是数字时为 false。
     */
    public static boolean isPositive(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            return new BigDecimal(value.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // Zero is special-cased so that a zero of any scale prints as "0".
        return stripped.signum() == 0 ? "0" : stripped.toPlainString();
    }
}
