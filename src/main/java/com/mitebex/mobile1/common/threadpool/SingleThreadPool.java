/*
 * Process-wide pool whose single worker runs tasks strictly one after another.
 */
package com.mitebex.mobile1.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程顺序执行：提交的任务按先后一个接一个跑（路由初始化、启动数据等）。
 */
public class SingleThreadPool extends BaseThreadPool {

    private static final SingleThreadPool INSTANCE = new SingleThreadPool();

    private SingleThreadPool() {
    }

    public static SingleThreadPool getInstance() {
        return INSTANCE;
    }

    @Override
    protected ExecutorService createExecutor() {
        // The worker is named single-pool, which makes it easy to spot in thread dumps and logs.
        return Executors.newSingleThreadExecutor(r -> new Thread(r, "single-pool"));
    }
}
