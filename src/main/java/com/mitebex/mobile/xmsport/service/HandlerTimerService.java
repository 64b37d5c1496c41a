package com.mitebex.mobile.xmsport.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;

/**
 * 全局比分刷新计时：定时发出 KEY_TimeToRefreshScoreData，由各比分列表自行决定是否刷新
 */
public class HandlerTimerService {

    private static final long INTERVAL_MS = 15_000L;
    private static volatile HandlerTimerService instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                    .post(new TimeToRefreshScoreDataEvent());
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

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
        if (started) {
            return;
        }
        started = true;
        handler.postDelayed(tick, INTERVAL_MS);
    }
}
