/*
 * Fixed-size stack of weak references to released objects; the garbage collector may still reclaim
 * anything it holds.
 */
package com.mitebex.mobile1.information.widget.comment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * desc   : 轻量级对对象池
 */
public final class SimpleWeakObjectPool<T> {

    private WeakReference<T>[] items;

    /**
     * Index of the last filled slot, -1 when empty.
     */
    private int top = -1;

    private int capacity;

    public SimpleWeakObjectPool() {
        this(5);
    }

    public SimpleWeakObjectPool(int size) {
        capacity = size;
        items = (WeakReference<T>[]) Array.newInstance(WeakReference.class, capacity);
    }

    /**
     * Synchronized so concurrent releases cannot claim the same slot.
     */
    public synchronized boolean release(T view) {
        // With the default capacity 5, pushes succeed while top is -1 through 3, filling slots 0
        // to 4; at top 4 the call returns false and keeps nothing.
        if (top == -1 || top < items.length - 1) {
            items[++top] = new WeakReference<>(view);
            //为view添加到view池中成功
            return true;
        }
        return false;
    }
}
