/*
 * Counts down on the main thread by reposting one Runnable. Each run derives the remaining time
 * from real time elapsed since start, so queue delays do not add up. start resets the clock and
 * drops any pending run; cancel and finishing both set the flag the Runnable checks first.
 */
package com.mitebex.mobile1.common.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：每隔 interval 回调一次剩余毫秒（按整间隔取整，如 310000/10000 依次给 300000、290000…），到时回调 onFinish。
 * 可反复 start；cancel 后不再回调。回调在主线程。
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;

    private final long interval;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long startTime;

    private boolean cancelled = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // Rounding to the nearest step absorbs lateness: elapsed 20004 with interval 10000
            // gives step 2.
            long steps = Math.round((double) elapsed / interval);
            long left = millisInFuture - steps * interval;
            // E.g. 25000 with interval 10000 ticks 15000 and 5000, then the next run is capped at
            // 25000 and finishes.
            if (left <= 0 || elapsed >= millisInFuture) {
                cancelled = true;
                onFinish();
                return;
            }
            onTick(left);
            // The next run aims at the next step boundary but never past the end, and the delay is
            // clamped to 0 when already late.
            handler.postDelayed(this, Math.max(0, Math.min(startTime + (steps + 1) * interval, startTime + millisInFuture) - SystemClock.elapsedRealtime()));
        }
    };

    public CustomCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public synchronized void start() {
        handler.removeCallbacks(tick);
        cancelled = false;
        startTime = SystemClock.elapsedRealtime();
        // When millisInFuture is below interval, the first run lands at the end and finishes
        // without a tick.
        handler.postDelayed(tick, Math.min(interval, millisInFuture));
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    protected abstract void onTick(long millisUntilFinished);

    protected abstract void onFinish();
}
