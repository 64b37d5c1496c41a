/*
 * Turns Activity lifecycle callbacks into app foreground and background events by counting started
 * activities. register installs the callbacks and the listener, and unregister removes both. Only
 * onActivityStarted and onActivityStopped do any work. A stop caused by a configuration change
 * suppresses the background event and also the matching foreground event when the activity
 * restarts.
 */
package com.mitebex.mobile1.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 按已启动的 Activity 数判断应用进入前台/后台：从 0 变 1 为前台，从 1 变 0 为后台（配置变更重建除外）。
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    private OnAppStatusListener listener;

    private int startedCount;

    /**
     * Taken from the last stopped activity and cleared on every start, so the restart after a
     * configuration change skips onFront.
     */
    private boolean changingConfigurations;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Example: activity A rotates. Its stop takes the count from 1 to 0 with the flag
            // true, so no onBack. The new A's start takes it from 0 to 1, sees the flag, skips
            // onFront and then clears it.
            if (startedCount == 1 && !changingConfigurations && listener != null) {
                listener.onFront();
            }
            changingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            changingConfigurations = activity.isChangingConfigurations();
            if (startedCount == 0 && !changingConfigurations && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * The count starts at zero, so activities already started before register are not counted.
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        listener = null;
    }
}
