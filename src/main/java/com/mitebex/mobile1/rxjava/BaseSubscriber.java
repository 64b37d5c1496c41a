/*
 * Adapts RxJava's DisposableObserver to two callbacks. Each emitted value goes to onSuccess, and
 * any error is converted by RxExceptionHandler into an RxException before it reaches onFailure.
 * Completion does nothing, so a subclass cannot tell when a stream ends.
 */
package com.mitebex.mobile1.rxjava;

import com.mitebex.mobile1.rxjava.exception.RxException;
import com.mitebex.mobile1.rxjava.exception.RxExceptionHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * 订阅者基类：每个值交给 onSuccess，错误经 RxExceptionHandler 统一包装后交给 onFailure。
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(RxExceptionHandler.toRxException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(RxException e);
}
