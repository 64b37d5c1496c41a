/*
 * Converts text to pinyin through the Pinyin library, joining syllables with no separator; null
 * becomes an empty string.
 */
package com.mitebex.mobile1.score.common.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 联赛按拼音排序用：汉字转成拼音（大写，无声调），其他字符原样保留。
 */
public final class PinYinUtil {

    private PinYinUtil() {
    }

    public static String toPinYin(String text) {
        if (text == null) {
            return "";
        }
        return Pinyin.toPinyin(text, "");
    }
}
