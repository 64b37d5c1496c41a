/*
 * Provides one process-wide ThreadPollProxy, created on the first getProxy call under a class lock
 * with a core size of 3. The proxy builds its scheduled pool on demand for repeating work.
 * shutdownAll stops the pools, giving each up to two seconds to finish before forcing it, and a
 * later scheduleRepeating builds a fresh scheduled pool.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private static ThreadPollProxy proxy = null;

    public static ThreadPollProxy getProxy() {
        // The lock makes concurrent first calls end up with a single instance.
        synchronized (ThreadPollProxy.class) {
            if (proxy == null) {
                proxy = new ThreadPollProxy(3, 6, 1000l);
            }
        }
        return proxy;
    }

    public static class ThreadPollProxy {
        private ThreadPoolExecutor executor;
        private ScheduledExecutorService scheduledExecutor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        public ThreadPollProxy(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * 关闭所有线程池
         */
        public void shutdownAll() {
            // Each pool stops taking work and waits up to 2 seconds, then shutdownNow interrupts
            // what remains; an interrupted wait forces it at once.
            if (scheduledExecutor != null) {
                scheduledExecutor.shutdown();
                try {
                    boolean terminated = scheduledExecutor.awaitTermination(2, TimeUnit.SECONDS);
                    if (!terminated) {
                        scheduledExecutor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    scheduledExecutor.shutdownNow();
                }
            }

            if(executor != null) {
                executor.shutdown();
                try {
                    boolean terminated = executor.awaitTermination(2, TimeUnit.SECONDS);
                    if (!terminated) {
                        executor.shutdownNow();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    executor.shutdownNow();
                }
            }
        }


        public void scheduleRepeating(Runnable runnable, long delay) {
            // A missing or shut-down pool is replaced by a new one with corePoolSize threads, so
            // scheduling works again after shutdownAll.
            if(scheduledExecutor == null || scheduledExecutor.isShutdown()) {
                scheduledExecutor = Executors.newScheduledThreadPool(corePoolSize);
            }
            // delay is in seconds and serves as both the first delay and the period: 5 runs the
            // task at 5, 10, 15 seconds and onward.
            scheduledExecutor.scheduleAtFixedRate(runnable, delay , delay, TimeUnit.SECONDS);
        }
    }
}
