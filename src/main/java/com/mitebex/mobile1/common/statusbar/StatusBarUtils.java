/*
 * Reads the system status bar height and pads a view's top edge by that amount.
 */
package com.mitebex.mobile1.common.statusbar;

import android.content.Context;
import android.view.View;

/**
 * 状态栏相关。
 */
public class StatusBarUtils {

    /**
     * 状态栏高度（像素），取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name. An id of 0 means it was not found, and the height
        // is then 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 让视图顶部让出状态栏：上内边距设为状态栏高度（重复调用结果不变）。
     */
    public static void fitStatusBar(View view) {
        if (view == null) {
            return;
        }
        // Replaces the top padding rather than adding to it, and keeps the other three sides.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
