/*
 * Returns the screen width in pixels from the display metrics of the given context's resources.
 */
package com.mitebex.mobile1.common.widget.xpopup.util;

import android.content.Context;

/**
 * 弹窗尺寸工具。
 */
public class XPopupUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
