/*
 * Partial ApiCallback that carries a LifecycleOwner given at construction plus a settable tag.
 * onSuccess and onFailed are left abstract for subclasses.
 */
package com.mitebex.mobile1.common.callback;

import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleCallback<T> implements ApiCallback<T> {

    protected LifecycleOwner owner;
    protected Object tag;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
