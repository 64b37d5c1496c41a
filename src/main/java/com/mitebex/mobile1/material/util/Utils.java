/*
 * String and color helpers: null-like text cleanup, truncation to a GBK byte budget, placeholder
 * text for empty input, and color parsing with a caller-supplied default.
 */
package com.mitebex.mobile1.material.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.information.R;

import java.io.UnsupportedEncodingException;

public class Utils {

    public static String nullToEmpty(String content) {
        // The text "null" in any letter case also counts as absent.
        return (content == null || "null".equalsIgnoreCase(content)) ? "" : content;
    }

    /**
     * 获取在指定长度内，能截取的gbk最大字节长度字符串
     */
    public static String truncateToGbkLength(String content, int maxToGbkLength) {
        StringBuilder result = new StringBuilder(content);
        int gbkLength = 0;
        int translate;
        // content must be non-null; the budget is maxToGbkLength * 2 bytes, and since each char
        // takes at least one byte, extra chars can be cut right away.
        if (content.length() > maxToGbkLength * 2) {
            // 最大截断位数，每个字对应两个字符
            result.setLength(maxToGbkLength * 2);
            translate = result.length();
        } else {
            translate = content.length();
        }

        try {
            // 按照GBK规定，每个中文字节数占两个字符，先预估一下
            gbkLength = result.toString().getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            // On failure gbkLength stays 0, so only the char cut applies.
            e.printStackTrace();
        }

        // 如果gbk长度>指定gbk限制长度
        if (gbkLength > maxToGbkLength * 2) {
            // 减少截取字符数目
            result.setLength(translate - ((gbkLength - maxToGbkLength * 2 + 1) / 2));
            // The cut above drops (excess + 1) / 2 chars, assuming two bytes each: five Chinese
            // chars with maxToGbkLength 3 give 10 bytes, so 2 go and 3 remain. Mixed text may
            // leave more than maxToGbkLength chars, so the method recurses on the shorter string.
            if (result.length() > maxToGbkLength) {
                String s = truncateToGbkLength(result.toString(), maxToGbkLength);
                result.setLength(0);
                result.append(s);
            }
        }
        return result.toString().trim();
    }

    /**
     * 为空文本，自定义一些默认文本填充
     */
    public static String emptyToDefaultText(String txt) {
        return TextUtils.isEmpty(txt) ? AppUtils.getString(R.string.r_f) : txt;
    }

    
    public static int parseColorOrDefault(String colorValue, int defaultValue) {
        int color;

        try {
            if (colorValue != null) {

                int i = colorValue.indexOf('#');

                // Input without a '#' gets one prefixed, so "ff0000" parses as "#ff0000".
                if (i >= 0) {
                    color = Color.parseColor(colorValue);
                } else {
                    color = Color.parseColor('#' + colorValue);
                }
            } else {
                color = defaultValue;
            }
        } catch (Exception e) {
            // Unparseable input makes Color.parseColor throw, which yields defaultValue.
            color = defaultValue;
        }

        return color;
    }
}
