/*
 * Builds text with an appended colored segment, resolving the color resource through the app
 * context.
 */
package com.mitebex.mobile1.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.common.baseapp.AppContext;

/**
 * 拼接带颜色的文字
 */
public class SpannableStringBuilderUtils {

    private SpannableStringBuilderUtils() {
    }

    /** text 之后接上 colorText，colorText 用 colorRes 的颜色 */
    public static SpannableStringBuilder appendColorText(String text, String colorText, @ColorRes int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (colorText == null || colorText.isEmpty()) {
            // With no colored part, the color resource is never resolved and the plain text is
            // returned.
            return builder;
        }
        // start is the length of the leading text, so the span covers exactly the appended part.
        // For example, "Total " plus "12" colors offsets 6 to 8.
        int start = builder.length();
        builder.append(colorText);
        int color = ContextCompat.getColor(AppContext.getAppContext(), colorRes);
        // The span is exclusive at both ends, so text appended to the builder later does not take
        // the color.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
