/*
 * Declares one method that maps an input T to a result R, documented as the time-consuming step
 * run off the UI thread.
 */
package com.mitebex.mobile1.rxjava.task;

/**
 * 线程Task
 * 耗时操作
 */
public interface IRxThreadTask<T, R> {

    R doInThread(T t);
}
