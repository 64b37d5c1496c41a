package com.mitebex.mobile1.user.utils;

import android.view.View;

/**
 * Adds view with the helper's shared layoutParams. Failures are only logged.
 */
class WindowHelper$1 implements Runnable {
    View view;
    WindowHelper helper;

    @Override
    public void run() {
            try {
                helper.windowManager.addView(view, helper.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
