/*
 * Base for a task that implements both steps: doInThread maps the input T to a result R, and
 * doInUIThread consumes an R. It keeps the constructor's input and a result slot that stays null
 * until setOutData is called. Both setters return this for chaining.
 */
package com.mitebex.mobile1.rxjava.task;

/**
 * Rx异步任务
 */
public abstract class RxAsyncTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {

    private T InData;
    private R OutData;

    public RxAsyncTask(T inData) {
        InData = inData;
    }
    public T getInData() {
        return InData;
    }
    public R getOutData() {
        return OutData;
    }

    public RxAsyncTask setInData(T inData) {
        InData = inData;
        return this;
    }

    public RxAsyncTask setOutData(R outData) {
        OutData = outData;
        return this;
    }
}
