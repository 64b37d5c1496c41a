/*
 * Static helpers that wrap a string in a SpannableString with one span over all of it. Null text
 * becomes "" for the color and size helpers. For the image helper a null or empty placeholder
 * becomes one space, so the image has a character to stand in for.
 */
package com.mitebex.mobile1.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * 富文本片段：整段着色、整段改字号、用图片替换整段文字。
 */
public class TextTinter {

    /**
     * 整段文字使用颜色 color（ARGB）。
     */
    public static SpannableString tint(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take the color.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 同 tint，颜色取自资源 colorRes。
     */
    public static SpannableString tintRes(Context context, String text, int colorRes) {
        return tint(text, ContextCompat.getColor(context, colorRes));
    }

    /**
     * 整段文字使用字号 sizePx（像素）。
     */
    public static SpannableString sized(String text, int sizePx) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new AbsoluteSizeSpan(sizePx), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 用 drawable（按其固有尺寸）显示在 placeholder 的位置；drawable 为空时原样返回文字。
     */
    public static SpannableString imageSpan(String placeholder, Drawable drawable) {
        // An image span needs at least one character to cover, hence the single space.
        String text = placeholder == null || placeholder.isEmpty() ? " " : placeholder;
        SpannableString span = new SpannableString(text);
        if (drawable != null) {
            // ImageSpan draws within the drawable's bounds, so empty bounds are filled from its
            // intrinsic size; bounds that are already set are kept, which lets a caller size the
            // drawable first.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // ALIGN_BASELINE rests the image's bottom on the text baseline.
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
