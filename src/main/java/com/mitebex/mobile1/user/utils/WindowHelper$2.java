package com.mitebex.mobile1.user.utils;

import android.view.View;
import android.view.WindowManager;

/**
 * Adds view with its own layoutParams, not the helper's. Failures are only logged.
 */
class WindowHelper$2 implements Runnable {
    View view;
    WindowManager.LayoutParams layoutParams;
    WindowHelper helper;

    @Override
    public void run() {
            try {
                helper.windowManager.addView(view, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
