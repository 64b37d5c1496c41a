package com.mitebex.mobile1.rxjava;

/**
 * 线程调度器的组合类型
 */
public enum SchedulerType {
    /**
     * Constants without a case in SchedulerTransformer pass through unscheduled.
     */
    _MAIN, // 指定在主线程执行
    _IO, //指定在子线程执行
    _IO_MAIN, //先指定在子线程执行，再切回主线程
    _SINGLE_MAIN, //在单一子线程执行，再切回主线程
    _IO_IO // 指定在子线程切线程执行
}
