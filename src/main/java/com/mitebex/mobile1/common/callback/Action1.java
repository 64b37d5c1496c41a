/*
 * Callback that takes one value and returns nothing.
 */
package com.mitebex.mobile1.common.callback;

public interface Action1<T> {
    void call(T t);
}
