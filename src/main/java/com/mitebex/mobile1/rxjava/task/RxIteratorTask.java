package com.mitebex.mobile1.rxjava.task;

/**
 * 迭代任务
 */
public abstract class RxIteratorTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {
}
