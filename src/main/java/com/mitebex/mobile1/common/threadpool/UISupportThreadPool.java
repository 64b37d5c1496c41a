/*
 * Process-wide fixed-size pool for background work.
 */
package com.mitebex.mobile1.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 给界面做后台杂活的线程池（初始化组件、读写缓存等），线程数随 CPU 核数。
 */
public class UISupportThreadPool extends BaseThreadPool {

    private static final UISupportThreadPool INSTANCE = new UISupportThreadPool();

    private UISupportThreadPool() {
    }

    public static UISupportThreadPool getInstance() {
        return INSTANCE;
    }

    @Override
    protected ExecutorService createExecutor() {
        // At least two threads. For example, 8 cores give 8 threads and a single core gives 2.
        int size = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> new Thread(r, "ui-support"));
        // Idle threads, core ones included, end after 30 seconds and are recreated when new work
        // arrives.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
