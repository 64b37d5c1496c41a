/*
 * Uses the system display density; at density 1.5, 10dp becomes Math.round(15.0) = 15px.
 */
package com.mitebex.mobile1.utils;

import android.content.res.Resources;

/**
 * dp 转像素（四舍五入）。
 */
public class DpUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
