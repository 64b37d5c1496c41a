/*
 * Formats numeric strings and counts for display: whole values lose their decimals, fractional
 * ones keep two, and counts of ten thousand or more are shown in 万 units.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import android.text.TextUtils;

import com.mitebex.mobile1.common.utils.ArithUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MainStrUtil {

    /**
     * 格式化小数，如果所有位均为0的话，则取整
     */
    public static String formatDecimal(String value) {

        if(TextUtils.isEmpty(value)) {
            return "0";
        }

        try {
            double d = Double.parseDouble(value);
            long l = (long) d;

            // "3.0" gives "3" and "3.456" gives "3.46"; text that fails to parse returns "0".
            if((long) d == d) {
                return "" + l;
            }else {

                DecimalFormat df = new DecimalFormat("0.00");
                value = df.format(d);
                if(TextUtils.isEmpty(value)) {
                    return "0";
                }
                return value;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }


    /**
     * 格式化数量，如果超过一万则仅表示到万级别
     */
    public static String formatCountWithWan(long value) {

        // The quotient from ArithUtil.divide goes through formatDecimal, so 20000 shows as 2万 when
        // the quotient is whole, while other values keep two decimals.
        if(value >= 10000) {
            String formattedValue = formatDecimal(ArithUtil.divide(value, 10000, 2));
            return formattedValue+"万";
        }else{
            return String.valueOf(value);
        }
    }


    /**
     * 格式化大数,超过4位数则转成x.x万
     */
    public static String formatLargeNumber(String val) {

        if(TextUtils.isEmpty(val)) {
            return "";
        }

        long lg = 0;
        try {
            lg = Long.parseLong(val);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Rounds to one decimal half-up: 12345 gives 1.2万 and 10000 gives 1.0万. Unparsable text
        // leaves lg at 0, so the original string comes back.
        if(lg > 9999) {
            float ft = (float)lg/10000;
            BigDecimal bg = new BigDecimal(ft).setScale(1, BigDecimal.ROUND_HALF_UP);
            ft = bg.floatValue();
            val = ft + "万";
        }

        return val;
    }
}
