/*
 * Process-wide single-thread pool for handling match pushes.
 */
package com.mitebex.mobile1.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 比赛推送（比分、状态）专用的单线程，保证同一比赛的推送按到达顺序处理。
 */
public class MatchPsThreadPool extends BaseThreadPool {

    private static final MatchPsThreadPool INSTANCE = new MatchPsThreadPool();

    private MatchPsThreadPool() {
    }

    public static MatchPsThreadPool getInstance() {
        return INSTANCE;
    }

    @Override
    protected ExecutorService createExecutor() {
        // One thread named match-ps runs tasks one at a time, in submission order.
        return Executors.newSingleThreadExecutor(r -> new Thread(r, "match-ps"));
    }
}
