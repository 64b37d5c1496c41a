// Stand-in for the in-house chart library's size helper (private, not served).
package com.scorenet.sncomponent.chartlib.view.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp 转 px，四舍五入 */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
