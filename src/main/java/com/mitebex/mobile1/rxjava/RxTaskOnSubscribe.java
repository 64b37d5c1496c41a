/*
 * Holds a task object for FlowableOnSubscribe subclasses, which read it through getTask inside
 * subscribe.
 */
package com.mitebex.mobile1.rxjava;

import io.reactivex.FlowableOnSubscribe;

/**
 * 自定义RxJava发射者，接收各种不同的Task对象
 *
 */
public abstract class RxTaskOnSubscribe<T> implements FlowableOnSubscribe<T> {

    public RxTaskOnSubscribe(T task) {
        this.task = task;
    }

    private T task;

    public T getTask() {
        return task;
    }
}
