/*
 * A main-looper Handler runs tick once per period. Each tick increments count and calls every
 * registered PollingCall whose interval divides count, passing count. start resets count and
 * schedules the first tick one period later, and stop removes pending ticks. Registration does not
 * depend on running.
 */
package com.mitebex.mobile1.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局秒级轮询：主页 start 后在主线程按节拍计数，已注册的 PollingCall 按各自间隔收到回调。
 */
public class PollingTimeHelper {

    public static final PollingTimeHelper INSTANCE = new PollingTimeHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PollingCall> calls = new ArrayList<>();
    private long periodMs = 1000L;
    private long count;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count++;
            // 复制一份，回调里注销自己也不影响本轮
            for (PollingCall call : new ArrayList<>(calls)) {
                // Intervals below 1 are treated as 1. With interval 5, onPoll receives 5, 10, 15
                // and so on.
                int interval = Math.max(1, call.getInterval());
                if (count % interval == 0) {
                    call.onPoll(count);
                }
            }
            // The tick reposts itself each time, so polling continues until stop removes it.
            handler.postDelayed(this, periodMs);
        }
    };

    private PollingTimeHelper() {
    }

    /**
     * 开始计时，节拍为 periodSeconds 秒；已在运行时不重复开始。
     */
    public void start(int periodSeconds) {
        if (running) {
            return;
        }
        running = true;
        // A period below 1 second is raised to 1 second.
        periodMs = Math.max(1, periodSeconds) * 1000L;
        count = 0;
        handler.postDelayed(tick, periodMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void register(PollingCall call) {
        if (call != null && !calls.contains(call)) {
            calls.add(call);
        }
    }

    public void unregister(PollingCall call) {
        calls.remove(call);
    }
}
