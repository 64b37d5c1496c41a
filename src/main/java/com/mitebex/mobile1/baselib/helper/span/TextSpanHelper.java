/*
 * Loads two font resources lazily and caches each in a static field for the rest of the process.
 * Both getters are static synchronized, so concurrent first calls load a font only once.
 */
package com.mitebex.mobile1.baselib.helper.span;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;

/**
 * 应用字体：数字用 DIN Condensed Bold，展示文字用汉仪粗圆简。取不到时为 null（系统默认字体）。
 */
public class TextSpanHelper {

    private static Typeface typeface;
    private static Typeface numberTypeface;

    /** 展示文字字体 */
    public static synchronized Typeface getTypeface() {
        if (typeface == null) {
            // If getFont returns null, the field stays null, so the next call tries loading again.
            typeface = ResourcesCompat.getFont(AppUtils.getContext(), R.font.han_yi_cu_yuan_jian);
        }
        return typeface;
    }

    /** 数字字体 */
    public static synchronized Typeface getNumberTypeface() {
        if (numberTypeface == null) {
            // Same retry behavior as getTypeface when loading returns null.
            numberTypeface = ResourcesCompat.getFont(AppUtils.getContext(), R.font.din_condensed_bold);
        }
        return numberTypeface;
    }
}
