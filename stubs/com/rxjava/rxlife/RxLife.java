// Stand-in for com.rxjava.rxlife.RxLife (RxLife for RxJava 2, not served): converters for
// Observable.as(..) that tie a subscription to a Scope or to a LifecycleOwner (disposed at ON_DESTROY).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }


    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, new LifecycleScope(owner), false);
    }

    /**
     * 下游回调切到主线程，订阅交给 scope
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(Scope scope) {
        return upstream -> new ObservableLife<>(upstream, scope, true);
    }

    /**
     * 同 as(owner)，下游回调切到主线程
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, new LifecycleScope(owner), true);
    }
}
