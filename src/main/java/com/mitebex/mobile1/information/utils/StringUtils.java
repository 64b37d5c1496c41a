/*
 * Formats counts for display, switching to units of ten thousand above 9999.
 */
package com.mitebex.mobile1.information.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {

    public static String formatCount(String num) {
        if (TextUtils.isEmpty(num))
            return "";
        long result = 0;
        try {
            // Text that is not a whole number leaves result at 0, so the input is returned
            // unchanged.
            result = Long.parseLong(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result > 9999) {
            // Divided by 10000 and rounded half up to one decimal, e.g. 123456 gives 12.3 and
            // 10000 gives 1.0, with the unit suffix added.
            return BigDecimal.valueOf(result).movePointLeft(4).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
        }
        return num;
    }
}
