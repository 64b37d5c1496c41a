package com.mitebex.mobile1.rxjava;

import com.mitebex.mobile1.rxjava.task.RxUITask;

import io.reactivex.functions.Consumer;

/**
 * Runs the task's UI step on the data the task already holds.
 */
class RxJavaUtils$1 implements Consumer<RxUITask<Object>> {
    @Override
    public void accept(RxUITask<Object> data) throws Exception {
        data.doInUIThread(data.getData());
    }
}
