/*
 * Colors one range of a string, clamping the range to the text before applying the span.
 */
package com.mitebex.mobile1.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 文本高亮。
 */
public class StrUtil {

    /**
     * 把 text 中 [start, end) 这段染成 colorRes 颜色；区间越界时按文本长度截断。
     */
    public static SpannableString highlight(Context context, String text, @ColorRes int colorRes, int start, int end) {
        String source = text == null ? "" : text;
        SpannableString span = new SpannableString(source);
        // Both ends are clamped into the text, and e is never below s. Example: "abc" with start
        // -1 and end 10 becomes 0 to 3, while start 2 and end 1 gives an empty range and no span.
        int s = Math.max(0, Math.min(start, source.length()));
        int e = Math.max(s, Math.min(end, source.length()));
        if (e > s) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), s, e,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
