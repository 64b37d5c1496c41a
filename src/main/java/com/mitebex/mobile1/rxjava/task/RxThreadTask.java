/*
 * Base for a thread task whose result type is Void, holding a data field of type T that is read
 * through getData.
 */
package com.mitebex.mobile1.rxjava.task;

/**
 * Rx任务
 */
public abstract class RxThreadTask<T> implements IRxThreadTask<T, Void> {

    private T data;

    public T getData() {
        return data;
    }
}
