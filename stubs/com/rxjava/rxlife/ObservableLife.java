// Stand-in for com.rxjava.rxlife.ObservableLife (RxLife, not served): an Observable whose
// subscriptions are handed to a Scope so they end with it.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope scope;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, Scope scope, boolean onMain) {
        this.upstream = upstream;
        this.scope = scope;
        this.onMain = onMain;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        Observable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        Disposable disposable = source.subscribe(onNext, onError, onComplete);
        // The scope gets the disposable only after subscribe returns, so synchronous items arrive
        // unbound; RxLife binds in onSubscribe, before any item.
        if (scope != null && !disposable.isDisposed()) {
            scope.onScopeStart(disposable);
        }
        return disposable;
    }
}
