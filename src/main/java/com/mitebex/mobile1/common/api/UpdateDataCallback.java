/*
 * Callback receiving two typed values and an int flag together.
 */
package com.mitebex.mobile1.common.api;

public interface UpdateDataCallback<T1, T2> {
    void onUpdate(T1 t1, T2 t2, int flag);
}
