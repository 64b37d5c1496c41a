/*
 * Samples this app's received-byte counter once a second on the main thread and reports bytes per
 * second to a callback. start records a baseline and schedules the first tick. Each tick computes
 * the rate against the previous sample and reschedules itself while running, and stop cancels the
 * pending tick.
 */
package com.mitebex.mobile1.baselib.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

/**
 * 每秒在主线程回报一次本应用的下行网速（字节/秒）。
 */
public class NetSpeedTimer {

    private static final long INTERVAL = 1000;

    public interface NetSpeedCallback {
        void onSpeed(long speed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NetSpeedCallback callback;
    private long lastBytes;
    private long lastTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long bytes = rxBytes();
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - lastTime;
            // For example, 60,000 new bytes over 1,200 ms gives 60,000 × 1000 / 1200 = 50,000. A
            // counter that went backwards, or no elapsed time, reports 0.
            long speed = elapsed > 0 && bytes >= lastBytes ? (bytes - lastBytes) * 1000 / elapsed : 0;
            lastBytes = bytes;
            lastTime = now;
            if (callback != null) {
                callback.onSpeed(speed);
            }
            // Checked after the callback, so calling stop inside onSpeed prevents the next tick.
            if (running) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    private static long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        // An unsupported counter reads as 0, so every reported speed is 0.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public void setCallback(NetSpeedCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Repeat starts are ignored, so two tick chains never run at once.
        if (running) {
            return;
        }
        running = true;
        lastBytes = rxBytes();
        lastTime = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
