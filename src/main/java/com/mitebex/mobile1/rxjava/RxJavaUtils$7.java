package com.mitebex.mobile1.rxjava;

import com.mitebex.mobile1.rxjava.task.RxIteratorTask;

import io.reactivex.functions.Consumer;

/**
 * task is never set here; it must be assigned before accept runs or it throws
 * NullPointerException.
 */
class RxJavaUtils$7 implements Consumer<Object> {
    RxIteratorTask task;
    @Override
    public void accept(Object result) throws Exception {
        task.doInUIThread(result);
    }
}
