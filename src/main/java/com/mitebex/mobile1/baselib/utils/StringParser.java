/*
 * Converts loosely typed server values to numbers, booleans and colors, and does decimal
 * arithmetic on amounts kept as strings. Most inputs go through text, which turns any object into
 * a trimmed string, and bad input gives a default value instead of an exception. The arithmetic
 * helpers share decimal, which maps empty or malformed input to zero, and plain, which drops
 * trailing zeros without exponent notation. It also reverses and averages handicap line strings,
 * parses time strings into milliseconds and computes MD5 hex digests.
 */
package com.mitebex.mobile1.baselib.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 服务端字符串转数字/布尔/颜色，以及金额的十进制运算。解析失败时返回默认值（不抛异常）。
 */
public class StringParser {

    private static String text(Object value) {
        // String.valueOf accepts any object, so Integer, Double or String values from parsed JSON
        // all work; null stays null so callers treat it as empty.
        return value == null ? null : String.valueOf(value).trim();
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    /** 整数或小数字符串取整数部分 */
    public static int toInt(Object value, int defaultValue) {
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // Decimal text is parsed as a double and cast, which truncates toward zero: "12.9"
                // gives 12 and "-12.9" gives -12, and values past the int range clamp to its
                // limits.
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static long toLong(Object value) {
        return toLong(value, 0L);
    }

    public static long toLong(Object value, long defaultValue) {
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                // Same decimal fallback as toInt: "5.7" gives 5, and values past the long range
                // clamp to its limits.
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static float toFloat(Object value) {
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            return 0f;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double toDouble(Object value) {
        return toDouble(value, 0d);
    }

    public static double toDouble(Object value, double defaultValue) {
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(Object value) {
        String s = text(value);
        // Only "true" in any case or exactly "1" counts as true; null, "yes" and "0" all give
        // false.
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** "#RRGGBB"/"#AARRGGBB" 转颜色，格式不对时返回 defaultColor */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // A missing # is added, so "FF0000" parses as "#FF0000"; Color.parseColor throws
            // IllegalArgumentException on an unknown format, which is caught below.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private static BigDecimal decimal(Object value) {
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            // Empty or malformed input counts as zero, so add("abc", "5") gives "5".
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale, for example 100 becomes 1E+2; resetting
        // the scale to 0 prints "100" instead. "12.50" becomes "12.5".
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }

    public static String add(Object a, Object b) {
        return plain(decimal(a).add(decimal(b)));
    }

    public static String multiply(Object a, Object b) {
        return plain(decimal(a).multiply(decimal(b)));
    }

    /** a / b，保留 scale 位小数（四舍五入）；除数为 0 时返回 "0" */
    public static String divide(Object a, Object b, int scale) {
        BigDecimal divisor = decimal(b);
        if (divisor.signum() == 0) {
            return "0";
        }
        // The quotient keeps exactly scale decimals with half-up rounding: divide("2", "3", 2)
        // gives "0.67", and trailing zeros are not stripped.
        return decimal(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** 数字串去掉多余的小数位："12.50" -> "12.5"，"3.0" -> "3" */
    public static String formatNumber(Object value) {
        return plain(decimal(value));
    }

    /** 金额保留两位小数："12.5" -> "12.50" */
    public static String formatAmount(Object value) {
        // "12.345" gives "12.35", and empty input gives "0.00".
        return decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 让球盘口的正负号取反："0.5" -> "-0.5"，"-0.5" -> "0.5"，"0" 不变 */
    public static String reverseSign(String value) {
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            return value;
        }
        if (value.startsWith("-")) {
            // Works on the text alone: a leading minus is removed, a leading plus becomes minus,
            // and any other value gets a minus prepended.
            return value.substring(1);
        }
        if (value.startsWith("+")) {
            return "-" + value.substring(1);
        }
        return "-" + value;
    }

    /** 两球盘口 "0.5/1" 取两者的平均 "0.75"，单个盘口原样返回 */
    public static String convertOvalue(String value) {
        if (TextUtils.isEmpty(value) || !value.contains("/")) {
            return value;
        }
        String[] parts = value.split("/");
        if (parts.length != 2) {
            return value;
        }
        // The sign is read from the first part only and applied to the average of both absolute
        // values, so "-0.5/1" gives "-0.75".
        boolean negative = parts[0].trim().startsWith("-");
        BigDecimal first = decimal(parts[0]).abs();
        BigDecimal second = decimal(parts[1]).abs();
        // Dividing by 2 without a scale is exact, because half of any finite decimal is also
        // finite; 0.5 + 1 = 1.5 gives 0.75.
        BigDecimal average = first.add(second).divide(new BigDecimal(2));
        return (negative ? "-" : "") + plain(average);
    }

    /** "yyyy-MM-dd HH:mm:ss"（或纯数字毫秒）转毫秒，无法解析时返回 0 */
    public static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(time)) {
            // All-digit strings are taken as epoch milliseconds.
            return toLong(time);
        }
        try {
            // A new SimpleDateFormat is built on each call, so no instance is shared between
            // threads; the text is parsed in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** 32 位小写 MD5 */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.valueOf makes a null input hash as the text "null".
            byte[] bytes = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x writes two hex digits; 16
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
