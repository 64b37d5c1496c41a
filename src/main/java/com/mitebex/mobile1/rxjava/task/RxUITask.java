/*
 * Base for a UI-thread step that holds a data field of type T, read through getData.
 */
package com.mitebex.mobile1.rxjava.task;

/**
 * UI线程Task
 */
public abstract class RxUITask<T> implements IRxUITask<T> {

    private T data;

    public T getData() {
        return data;
    }
}
