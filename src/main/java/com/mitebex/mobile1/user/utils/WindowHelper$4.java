package com.mitebex.mobile1.user.utils;

import android.view.View;
import android.view.WindowManager;

/**
 * view must already be added. updateViewLayout throws otherwise, and this does not catch it.
 */
class WindowHelper$4 implements Runnable {
    View view;
    WindowManager.LayoutParams layoutParams;
    WindowHelper helper;

    @Override
    public void run() {
            helper.windowManager.updateViewLayout(view, layoutParams);
    }
}
