/*
 * Listens for the broadcast sent when system dialogs close and maps its reason extra to onKeyHome
 * or onKeyRecents. Missing reasons and any other reason are ignored. Each register must be paired
 * with unregister, and the pair can be repeated.
 */
package com.mitebex.mobile1.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 Home 键与最近任务键（系统关闭对话框广播里的 reason）。
 */
public class DeviceKeyMonitor {

    public interface OnKeyListener {
        void onKeyHome();

        void onKeyRecents();
    }

    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENTS = "recentapps";

    private final Context context;
    private final OnKeyListener listener;
    private BroadcastReceiver receiver;

    public DeviceKeyMonitor(Context context, OnKeyListener listener) {
        // Only the application context is kept, so an activity passed in is not held by the
        // monitor or its receiver registration.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void register() {
        // A second register without an unregister in between is a no-op, so the receiver is never
        // registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String reason = intent.getStringExtra(KEY_REASON);
                if (listener == null || reason == null) {
                    return;
                }
                if (REASON_HOME.equals(reason)) {
                    listener.onKeyHome();
                } else if (REASON_RECENTS.equals(reason)) {
                    listener.onKeyRecents();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Cleared so that a later register call creates and registers a fresh receiver.
            receiver = null;
        }
    }
}
