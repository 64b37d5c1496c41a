/*
 * Composites one ARGB color over another using source-over blending.
 */
package com.mitebex.mobile1.common.statusbar;

import android.graphics.Color;

/**
 * 颜色计算。
 */
public class ColorUtil {

    /**
     * 把前景色 foreground 按其透明度叠到背景色 background 上（source-over），返回叠加后的颜色。
     */
    public static int blendColor(int foreground, int background) {
        float fa = Color.alpha(foreground) / 255f;
        float ba = Color.alpha(background) / 255f;
        // The resulting alpha. It is zero only when both inputs are fully transparent, and that
        // early return also avoids dividing by zero below.
        float a = fa + ba * (1 - fa);
        if (a <= 0f) {
            return Color.TRANSPARENT;
        }
        // Each channel is weighted by its alpha contribution and divided by the result alpha.
        // Example: 0x80FFFFFF over opaque black gives a = 1 and red = round(255 × 128/255) = 128,
        // so the result is opaque gray 128.
        int r = Math.round((Color.red(foreground) * fa + Color.red(background) * ba * (1 - fa)) / a);
        int g = Math.round((Color.green(foreground) * fa + Color.green(background) * ba * (1 - fa)) / a);
        int b = Math.round((Color.blue(foreground) * fa + Color.blue(background) * ba * (1 - fa)) / a);
        return Color.argb(Math.round(a * 255), r, g, b);
    }
}
