/*
 * Static helper that sets a view's height to the given status bar height and leaves its width
 * alone when layout params already exist.
 */
package com.mitebex.mobile1.information.ui.home.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 标题栏顶部的状态栏占位：把占位视图的高度设为状态栏高度。
 */
public class StatusBarHeightUtil {

    public static void setStatusBarHeight(View view, int statusBarHeight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that is not yet in a layout may have no params. Plain ViewGroup params with
            // full width are created in that case.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        } else {
            params.height = statusBarHeight;
        }
        // setLayoutParams is needed even when the existing params object was changed in place, so
        // that the view is laid out again with the new height.
        view.setLayoutParams(params);
    }
}
