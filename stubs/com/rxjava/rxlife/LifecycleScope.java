// Stand-in part of RxLife (not served): a Scope over a LifecycleOwner that disposes what it was given
// when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

final class LifecycleScope implements Scope {

    private final LifecycleOwner owner;

    LifecycleScope(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        if (owner == null) {
            return;
        }
        Runnable bind = () -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
                return;
            }
            // The observer stays until ON_DESTROY even if the stream ends; in RxLife, Scope also
            // has onScopeEnd, which removes it when the stream ends.
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        disposable.dispose();
                    }
                }
            });
        };
        // Lifecycle 只能在主线程上添加观察者
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bind.run();
        } else {
            new Handler(Looper.getMainLooper()).post(bind);
        }
    }
}
