/*
 * Click throttling with two independent static timers based on elapsedRealtime, which wall-clock
 * changes do not affect, plus detaching a view from its parent.
 */
package com.mitebex.mobile1.utils;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视图小工具：防连点、从父布局移除。
 */
public class ViewUtil {

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;
    private static int lastClickId;
    private static long lastIdClickTime;

    /**
     * 距上一次（任意）点击不足 500ms 时返回 true，调用方据此忽略这次点击。
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime. With taps at 0, 300 and 600ms, 300 is rejected
        // and 600 is accepted because it is 600ms after 0.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /**
     * 同一个视图 id 在 intervalMs 内再次点击时返回 true。
     */
    public static boolean isRepeatedClick(int viewId, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = viewId == lastClickId && now - lastIdClickTime < intervalMs;
        // A click on a different id always passes and becomes the new reference, so taps on A, B,
        // A in quick succession all pass.
        if (!repeated) {
            lastClickId = viewId;
            lastIdClickTime = now;
        }
        return repeated;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A parent that is not a ViewGroup, or no parent at all, leaves the view untouched.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
