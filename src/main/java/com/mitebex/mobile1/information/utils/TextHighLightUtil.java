/*
 * Colors each match of the given words in a text by adding foreground color spans to a
 * SpannableString.
 */
package com.mitebex.mobile1.information.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description：内容（文字）高亮展示，使其某些字具有不同的样式
 */
public class TextHighLightUtil {
    public static SpannableString highlight(int highlightColor, String txt, String[] extractStr) {
        SpannableString ss = new SpannableString(txt);
        try {
            for (int i = 0; i < extractStr.length; i++) {
                // Each word is compiled as a regular expression, so characters with regex meaning
                // change what matches; an invalid pattern throws and stops the loop, keeping the
                // spans already set.
                Pattern pattern = Pattern.compile(extractStr[i]);
                Matcher matcher = pattern.matcher(ss);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    //设置高亮
                    ss.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            //正则表达式有些敏感词可能会失败，加个catch保护下
            e.printStackTrace();
        }
        // A null word array is caught too, and the text comes back without spans.
        return ss;
    }
}
