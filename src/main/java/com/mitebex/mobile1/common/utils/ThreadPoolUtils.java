/*
 * A lazily created singleton that wraps a fixed-size thread pool. executeAll hands each task to
 * the pool and returns without waiting for the tasks to finish.
 */
package com.mitebex.mobile1.common.utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 并发跑一批短任务（如逐场查询关注状态）的共用线程池：最多 CPU 核数（至少 2）个线程，空闲 30 秒回收。
 */
public class ThreadPoolUtils {

    private static volatile ThreadPoolUtils instance;

    private final ExecutorService executor;

    private ThreadPoolUtils() {
        // Example: 8 cores give 8 threads, and a single core still gets 2.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "pool-utils-" + count.incrementAndGet());
            // Daemon threads do not keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        };
        // Core and maximum sizes are equal and the queue is unbounded. Tasks beyond the thread
        // count therefore wait in the queue instead of starting extra threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadPoolUtils getInstance() {
        // Double-checked locking. The volatile field makes the fully constructed instance visible
        // to other threads.
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 提交全部任务后立即返回（不等它们跑完）；null 任务跳过。
     */
    public void executeAll(List<? extends Runnable> tasks) {
        if (tasks == null) {
            return;
        }
        for (Runnable task : tasks) {
            if (task != null) {
                executor.execute(task);
            }
        }
    }
}
