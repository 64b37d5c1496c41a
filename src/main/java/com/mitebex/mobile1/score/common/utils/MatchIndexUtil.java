/*
 * Maps odds type ids between the full-time, half-time and live variants of four categories, and
 * formats odds values for display. isTypeOf and getOdsType translate between a category number and
 * its type id strings. convertTypeId folds half-time and live ids back to the full-time id, and
 * isJS separates pre-match ids from live ones by numeric range. refreshDisplayValues fills empty
 * current values from the opening values in place, while formatOdds and formatGoalLine turn
 * numeric strings into display text.
 */
package com.mitebex.mobile1.score.common.utils;

import android.text.TextUtils;

import com.mitebex.mobile1.score.data.MatchIndex;

import java.math.BigDecimal;

/**
 * 指数类型：每类有全场与半场两个类型号（让球 1/13，欧指 2/12，大小球 3/14，角球 9/26）。
 */
public class MatchIndexUtil {

    /**
     * type（全场或半场的类型号）是否属于 category 这一类。
     */
    public static boolean isTypeOf(String type, int category) {
        // A null or empty type never matches any category.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (category) {
            case 1:
                return "1".equals(type) || "13".equals(type);
            case 2:
                return "2".equals(type) || "12".equals(type);
            case 3:
                return "3".equals(type) || "14".equals(type);
            case 9:
                return "9".equals(type) || "26".equals(type);
            // Categories other than 1, 2, 3 and 9 never match, even when type equals the category
            // number.
            default:
                return false;
        }
    }

    /**
     * category 这一类的类型号：ori 为 true 时是全场的原始类型号（各指数列表按它存放），
     * 否则按 half 取全场或半场的类型号。
     */
    public static String getOdsType(int category, boolean half, boolean ori) {
        // ori takes precedence over half, e.g. getOdsType(3, true, true) gives "3", while
        // getOdsType(3, true, false) gives "14".
        boolean useHalf = half && !ori;
        switch (category) {
            case 1:
                return useHalf ? "13" : "1";
            case 2:
                return useHalf ? "12" : "2";
            case 3:
                return useHalf ? "14" : "3";
            case 9:
                return useHalf ? "26" : "9";
            default:
                // An unknown category returns its own number as a string.
                return String.valueOf(category);
        }
    }

    /**
     * 半场（13/12/14/26）与滚球（121/128/122/130）的类型号换成全场的原始类型号，其余原样返回。
     */
    public static String convertTypeId(String typeId) {
        if ("13".equals(typeId) || "121".equals(typeId)) {
            return "1";
        } else if ("12".equals(typeId) || "128".equals(typeId)) {
            return "2";
        } else if ("14".equals(typeId) || "122".equals(typeId)) {
            return "3";
        } else if ("26".equals(typeId) || "130".equals(typeId)) {
            return "9";
        }
        // Any other id, including null, is returned unchanged.
        return typeId;
    }

    /**
     * 是否即时（赛前）指数的类型号；滚球的类型号从 121 起。
     */
    public static boolean isJS(int typeId) {
        // 1 to 120 are pre-match ids; 0, negative values and anything from 121 up are not.
        return typeId > 0 && typeId < 121;
    }

    /**
     * 还没有即时值的公司按初盘显示。
     */
    public static void refreshDisplayValues(MatchIndex index) {
        // Only valueForType1 decides: if it already has a value nothing changes, otherwise all
        // three current values are overwritten with the opening ones.
        if (index == null || !TextUtils.isEmpty(index.valueForType1)) {
            return;
        }
        index.valueForType1 = index.value0ForType1;
        index.valueForType2 = index.value0ForType2;
        index.valueForTypeX = index.value0ForTypeX;
        // ovalue is copied only when it is empty itself.
        if (TextUtils.isEmpty(index.ovalue)) {
            index.ovalue = index.getOvalue0();
        }
    }

    /**
     * 赔率保留两位小数（"1.9" -> "1.90"）；空或不是数字时为 "-"。
     */
    public static String formatOdds(String odds) {
        try {
            // Rounds half up after trimming, e.g. "1.905" becomes "1.91". A null or non-numeric
            // input throws, and the catch turns that into "-".
            return new BigDecimal(odds.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * 大小球盘口：四分之一盘写成两个半盘（"2.75" -> "2.5/3"），其余去掉多余的 0（"2.50" -> "2.5"）；
     * 已是 "a/b" 形式或不是数字时原样返回，空时为 "-"。
     */
    public static String formatGoalLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return "-";
        }
        try {
            BigDecimal value = new BigDecimal(line.trim());
            BigDecimal quarter = new BigDecimal("0.25");
            // A quarter line leaves a remainder against 0.5, e.g. 2.75 leaves 0.25 and becomes
            // 2.5/3, while 2.50 leaves 0 and becomes "2.5". A string such as "2.5/3" fails to
            // parse and is returned as is.
            if (value.remainder(new BigDecimal("0.5")).compareTo(BigDecimal.ZERO) != 0) {
                return plain(value.subtract(quarter)) + "/" + plain(value.add(quarter));
            }
            return plain(value);
        } catch (NumberFormatException e) {
            return line;
        }
    }

    private static String plain(BigDecimal value) {
        // toPlainString keeps the exponent form out, e.g. "10.0" strips to 1E+1 but prints as
        // "10".
        return value.stripTrailingZeros().toPlainString();
    }
}
