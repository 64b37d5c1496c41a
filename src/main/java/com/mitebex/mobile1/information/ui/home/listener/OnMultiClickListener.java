/*
 * A click listener that drops repeated taps. Subclasses implement onMultiClick, and onClick
 * forwards a click to it only when at least MIN_CLICK_DELAY_TIME ms have passed since the last
 * click that was forwarded.
 */
package com.mitebex.mobile1.information.ui.home.listener;

import android.view.View;

/**
 * 防连点：两次点击间隔不足 MIN_CLICK_DELAY_TIME 时忽略后一次。
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 800;

    /**
     * Starts at 0, so the first click always passes. It is updated only on accepted clicks, so the
     * window is counted from the last click that ran. For example, clicks at t, t+500 and t+900
     * run, skip and run. Each listener instance keeps its own time.
     */
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
