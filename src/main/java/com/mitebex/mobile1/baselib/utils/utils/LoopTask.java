/*
 * Holds the Handler, reposted task, item queue, delay and listener that LoopTaskRunnable reads
 * directly to step through items one at a time.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import android.os.Handler;

import java.util.List;

public class LoopTask<T> {

    Handler handler;
    Runnable task;
    List<T> items;
    long delayMillis = 0;

    OnTimeListener<T> listener;

    public void setListener(OnTimeListener<T> listener) {
        this.listener = listener;
    }

    public interface OnTimeListener<T> {
        void onStart(T t);
        void onItem(T t);
        void onTick(T t);
    }
}
