/*
 * Holds one overlay view and detaches it from its parent on request.
 */
package com.mitebex.mobile1.baselib.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 弹窗背后的模糊遮罩：关闭弹窗时移除遮罩
 */
public class BlurScreenUtils {

    private View blurView;

    /** 移除遮罩（没有遮罩时不做事） */
    public void removeBlur() {
        // Detaches only when the parent is a ViewGroup. The reference is cleared either way, so
        // repeat calls do nothing.
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
    }
}
