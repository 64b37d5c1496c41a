/*
 * If this throws, RxScheduler.execute only logs the error and the main listener is not called.
 */
package com.mitebex.mobile1.common.baserx;

/**
 * 在后台线程执行，返回值交给 OnRxMainListener。
 */
public interface OnRxSubListener<T> {
    T onSubThread() throws Exception;
}
