/*
 * Builds the schedulers that SchedulerTransformer combines. The IO scheduler wraps the given
 * Executor, or falls back to SchedulersUtils.io() when it is null. The single scheduler always
 * resolves to Schedulers.single().
 */
package com.mitebex.mobile1.rxjava;

import capture.utils.SchedulersUtils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * rxjava的线程调度辅助类
 *
 */
public final class RxSchedulerUtils {
    private RxSchedulerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * getExecutor returns this field, and SchedulerTransformer's one-argument constructor uses it
     * as its default executor. Nothing in this class assigns it.
     */
    private static Executor executor = null;

    public static Executor getExecutor() {
        return executor;
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new SchedulerTransformer<>(SchedulerType._IO_MAIN);
    }

    public static <T> FlowableTransformer<T, T> singleMainTransformer() {
        return new SchedulerTransformer<>(SchedulerType._SINGLE_MAIN);
    }

    /**
     * 有指定的Executor时基于它创建调度器，否则使用默认调度器
     *
     * @return 调度器
     */
    public static Scheduler scheduler(Executor executor) {
        // Uses Schedulers.single() when executor is null.
        return executor != null ? Schedulers.from(executor) : Schedulers.single();
    }

    public static Scheduler singleScheduler() {
        // Always passes null, so this is always the Schedulers.single() fallback.
        return scheduler(null);
    }

    /**
     * Unlike scheduler(Executor), a null executor falls back to SchedulersUtils.io() rather than
     * Schedulers.single().
     */
    public static Scheduler ioScheduler(Executor executor) {
        return executor != null ? Schedulers.from(executor) : SchedulersUtils.io();
    }
}
