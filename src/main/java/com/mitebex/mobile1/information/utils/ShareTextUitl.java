/*
 * Small text helpers for sharing: wrapping text in double quotes and shortening a share title.
 */
package com.mitebex.mobile1.information.utils;

import android.text.TextUtils;

public class ShareTextUitl {
    /**
     * 添加双引号
     */
    public static String addQuotes(String text) {
        // Null or empty input gives an empty string, not a pair of quotes.
        if (TextUtils.isEmpty(text)) return "";
        return "\"" + text + "\"";
    }

    /**
     * 分享文字选择，最多保留前6个字符
     */
    public static String limitShareText(String str) {
        // Null or empty input falls back to this fixed text; longer input keeps its first 6 chars,
        // e.g. abcdefgh becomes abcdef.
        String result = "晨星赛事";
        try {
            if (TextUtils.isEmpty(str)) result = "晨星赛事";
            else if (str.length() > 6) result = str.substring(0, 6);
            else result = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
