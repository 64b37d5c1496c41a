/*
 * Decimal arithmetic on loosely typed inputs. decimal builds a BigDecimal from each argument's
 * string form and treats null or non-numeric text as 0. text turns the result into a plain string
 * with trailing zeros removed.
 */
package com.mitebex.mobile1.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的十进制运算，参数可以是数字或数字字符串，结果为去掉末尾 0 的字符串；参数不是数字时按 0 算。
 */
public class ArithUtil {

    public static String sub(Object a, Object b) {
        return text(decimal(a).subtract(decimal(b)));
    }

    /**
     * a ÷ b，保留 scale 位（四舍五入）；除数为 0 时得 "0"。
     */
    public static String divide(Object a, Object b, int scale) {
        BigDecimal divisor = decimal(b);
        // A zero divisor returns here, before BigDecimal would throw. Example: divide("10", "3",
        // 2) gives 3.33 under HALF_UP.
        if (divisor.signum() == 0) {
            return "0";
        }
        return text(decimal(a).divide(divisor, scale, RoundingMode.HALF_UP));
    }

    /**
     * a × b，保留 scale 位（四舍五入）。
     */
    public static String multiply(Object a, Object b, int scale) {
        return text(decimal(a).multiply(decimal(b)).setScale(scale, RoundingMode.HALF_UP));
    }

    /**
     * value 保留 scale 位（四舍五入）。
     */
    public static String round(Object value, int scale) {
        return text(decimal(value).setScale(scale, RoundingMode.HALF_UP));
    }

    private static BigDecimal decimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            // The string is trimmed first, so " 1.5 " parses; text such as "abc" throws and
            // becomes 0.
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal value) {
        // toPlainString avoids exponent form: 100.00 strips to 1E+2 and prints as "100". Zero is
        // returned directly as "0".
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
