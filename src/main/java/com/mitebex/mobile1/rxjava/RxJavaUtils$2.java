package com.mitebex.mobile1.rxjava;

import com.mitebex.mobile1.rxjava.task.RxThreadTask;

import io.reactivex.functions.Consumer;

/**
 * Runs the task's worker step on its own stored data.
 */
class RxJavaUtils$2 implements Consumer<RxThreadTask<Object>> {
    @Override
    public void accept(RxThreadTask<Object> data) throws Exception {
        data.doInThread(data.getData());
    }
}
