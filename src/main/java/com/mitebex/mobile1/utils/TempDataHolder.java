/*
 * One static slot. A second putData before a take overwrites the first value, and a second
 * takeData returns null.
 */
package com.mitebex.mobile1.utils;

/**
 * 页面间暂存一份较大的数据（JSON 文本），不走 Intent；取出后即清空。
 */
public class TempDataHolder {
    private static String data;

    public static void putData(String value) {
        data = value;
    }

    public static String takeData() {
        String value = data;
        data = null;
        return value;
    }
}
