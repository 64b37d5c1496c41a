package com.mitebex.mobile1.rxjava;

import com.mitebex.mobile1.rxjava.task.RxIteratorTask;

import io.reactivex.functions.Function;

/**
 * task must be assigned before use; each item is mapped through its doInThread.
 */
class RxJavaUtils$8 implements Function<Object, Object> {
    RxIteratorTask task;
    @Override
    public Object apply(Object data) throws Exception {
        return task.doInThread(data);
    }
}
