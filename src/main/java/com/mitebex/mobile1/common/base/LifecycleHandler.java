/*
 * Main-thread Handler tied to a LifecycleOwner. It registers itself as an observer on creation
 * and, on ON_DESTROY, drops every pending message and callback and unregisters, so posted work
 * does not run after the owner is destroyed.
 */
package com.mitebex.mobile1.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public class LifecycleHandler extends Handler implements LifecycleObserver {

    /**
     * Weak so the handler does not keep its owner alive.
     */
    private WeakReference<LifecycleOwner> owner;

    public LifecycleHandler(LifecycleOwner owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
        if (this.owner.get() != null) {
            this.owner.get().getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        removeCallbacksAndMessages(null);
        if (owner.get() != null) {
            owner.get().getLifecycle().removeObserver(this);
        }

    }

}
