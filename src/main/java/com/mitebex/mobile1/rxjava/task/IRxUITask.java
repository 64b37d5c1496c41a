/*
 * Declares one method that consumes a value T, documented as the step run on the UI thread.
 */
package com.mitebex.mobile1.rxjava.task;

/**
 * UI线程Task
 */
public interface IRxUITask<T> {
    void doInUIThread(T t);
}
