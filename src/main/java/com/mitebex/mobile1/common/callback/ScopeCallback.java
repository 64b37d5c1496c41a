/*
 * Partial ApiCallback tied to an rxlife Scope given at construction, with a settable tag. The
 * success and failure methods remain for subclasses.
 */
package com.mitebex.mobile1.common.callback;

import com.rxjava.rxlife.Scope;

public abstract class ScopeCallback<T> implements ApiCallback<T> {

    protected Scope owner;
    protected Object tag;

    public ScopeCallback(Scope owner) {
        this.owner = owner;
    }

    public Scope getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
