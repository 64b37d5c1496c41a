// Stand-in for the in-house chart library's number formatter (private, not served).
package com.scorenet.sncomponent.chartlib.view.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    /** 最多两位小数（四舍五入），去掉末尾的 0：0.5 -> "0.5"，2.0 -> "2"，0.666 -> "0.67" */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
    }
}
