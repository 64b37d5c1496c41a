/*
 * Singleton that, once start has run, keeps six independent self-rescheduling Runnables on a
 * main-looper Handler. Each posts a new TimeToRefreshScoreDataEvent on its own LiveEventBus key at
 * its own period.
 */
package com.mitebex.mobile.xmsport.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;

/**
 * 全局刷新计时：每 15 秒发出 KEY_TimeToRefreshScoreData，并按各自周期发出 KEY_REFRESH_RATE_10S/30S/60S/180S/300S，由各页面自行决定是否刷新
 */
public class HandlerTimerService {

    private static volatile HandlerTimerService instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    /**
     * 每隔 periodMs 发出一次 key
     */
    private void every(String key, long periodMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveEventBus.get(key, TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                // Reposting from run keeps the chain going. Each next delay counts from when run
                // executes, so main-looper delays add up, and nothing here removes the callbacks.
                handler.postDelayed(this, periodMs);
            }
        }, periodMs);
    }

    private HandlerTimerService() {
    }

    public static HandlerTimerService getInstance(Context context) {
        if (instance == null) {
            synchronized (HandlerTimerService.class) {
                if (instance == null) {
                    instance = new HandlerTimerService();
                }
            }
        }
        return instance;
    }

    /**
     * 重复调用只保留一个计时
     */
    public void start() {
        // The flag makes every later start a no-op, so each key keeps a single chain.
        if (started) {
            return;
        }
        started = true;
        every("KEY_TimeToRefreshScoreData", 15_000L);
        // Example: this key fires about 10 s, 20 s and 30 s after start, and the 30S key also
        // fires near 30 s.
        every("KEY_REFRESH_RATE_10S", 10_000L);
        every("KEY_REFRESH_RATE_30S", 30_000L);
        every("KEY_REFRESH_RATE_60S", 60_000L);
        every("KEY_REFRESH_RATE_180S", 180_000L);
        every("KEY_REFRESH_RATE_300S", 300_000L);
    }
}
