/*
 * Callback that takes two values together and returns nothing.
 */
package com.mitebex.mobile1.common.callback;

public interface Action2<T,K> {
    void call(T t,K k);
}
