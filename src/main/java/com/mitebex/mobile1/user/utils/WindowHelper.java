/*
 * Wraps WindowManager calls that add, remove or relayout a view in Runnables, each holding its
 * view and a back-reference to the helper, so they can be handed to a Handler and run later. The
 * helper holds the window manager and a default layoutParams used by AddViewTask; its handler is
 * bound to the looper of the thread that constructs it.
 */
package com.mitebex.mobile1.user.utils;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class WindowHelper {

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    private Handler handler = new Handler();

    private WindowHelper() {
    }

    static class AddViewTask implements Runnable {
        View view;
        WindowHelper helper;

        @Override
        public void run() {
                // Any exception from addView is printed and swallowed, so a failed add leaves
                // nothing beyond the log.
                try {
                    helper.windowManager.addView(view, helper.layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    static class AddViewWithParamsTask implements Runnable {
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

    static class RemoveViewTask implements Runnable {
        View view;
        WindowHelper helper;

        @Override
        public void run() {
                // Unlike the add tasks, exceptions here are not caught and reach whatever thread
                // runs the task.
                helper.windowManager.removeView(view);
        }
    }

    static class UpdateViewLayoutTask implements Runnable {
        View view;
        WindowManager.LayoutParams layoutParams;
        WindowHelper helper;

        @Override
        public void run() {
                helper.windowManager.updateViewLayout(view, layoutParams);
        }
    }
}
