package com.mitebex.mobile1.rxjava;

import com.mitebex.mobile1.rxjava.task.RxThreadTask;

import io.reactivex.functions.Consumer;

/**
 * Same as the previous thread-task consumer: feeds the task its stored data.
 */
class RxJavaUtils$3 implements Consumer<RxThreadTask<Object>> {
    @Override
    public void accept(RxThreadTask<Object> data) throws Exception {
        data.doInThread(data.getData());
    }
}
