/*
 * Converts dp values to pixels by delegating to ViewUtils.dp2px.
 */
package com.mitebex.mobile1.information.utils;

import com.mitebex.mobile1.baselib.utils.ViewUtils;

/**
 * <p>一些大小与尺寸间的转换</p>
 */
public class SizeUtils {
    //just make a util.
    private SizeUtils() {
        // Throwing here blocks instances even when created through reflection.
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static float dpToPx(float dp) {
        return ViewUtils.dp2px(dp);
    }
}
