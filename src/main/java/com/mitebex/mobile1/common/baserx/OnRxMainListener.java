/*
 * Receives whatever OnRxSubListener returned when both are passed to RxScheduler.execute.
 */
package com.mitebex.mobile1.common.baserx;

/**
 * 在主线程接收后台结果（可能为 null）。
 */
public interface OnRxMainListener<T> {
    void onMainThread(T result);
}
