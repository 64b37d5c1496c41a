/*
 * Lazily builds one executor per subclass through createExecutor and runs submitted tasks on it.
 */
package com.mitebex.mobile1.common.threadpool;

import java.util.concurrent.ExecutorService;

/**
 * 各线程池的共同部分：init 建好执行器（没 init 就第一次 execute 时建），execute 提交任务。
 */
abstract class BaseThreadPool {

    private ExecutorService executor;

    protected abstract ExecutorService createExecutor();

    public synchronized void init() {
        // Builds a fresh executor when none exists yet or the previous one was shut down.
        if (executor == null || executor.isShutdown()) {
            executor = createExecutor();
        }
    }

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        // Runs init before every task, so execute works even without an earlier init call.
        init();
        executor.execute(task);
    }
}
