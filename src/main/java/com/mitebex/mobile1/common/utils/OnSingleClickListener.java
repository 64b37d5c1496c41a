/*
 * Drops clicks that come within 500 ms of the last accepted click and passes the rest to
 * onSingleClick.
 */
package com.mitebex.mobile1.common.utils;

import android.view.View;

/**
 * 防重复点击
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so every instance shares the window, and a click on one view blocks the others.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Rejected clicks leave the time unchanged: of clicks at 1000, 1400 and 1500 ms, only the
        // first and the last run.
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
