package com.mitebex.mobile1.user.utils;

import android.view.View;

/**
 * view must be attached to windowManager. removeView throws otherwise, and nothing here catches
 * it.
 */
class WindowHelper$3 implements Runnable {
    View view;
    WindowHelper helper;

    @Override
    public void run() {
            helper.windowManager.removeView(view);
    }
}
