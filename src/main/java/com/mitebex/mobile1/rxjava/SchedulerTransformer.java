/*
 * Applies one of the SchedulerType thread combinations to any RxJava stream type. The switch lives
 * only in the Observable and Flowable overloads. Single, Maybe and Completable are converted to
 * Observable, passed through compose(this) and converted back. IO steps use the stored executor
 * through RxSchedulerUtils.ioScheduler, and main steps use AndroidSchedulers.mainThread().
 */
package com.mitebex.mobile1.rxjava;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Executor;

import org.reactivestreams.Publisher;

/**
 * 线程调度器转换器，按SchedulerType组合订阅线程与观察线程
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    /**
     * Set once by the constructors. A null type would make the switch statements throw
     * NullPointerException.
     */
    private SchedulerType type;
    private Executor executor;

    /**
     * Defaults to _IO_MAIN with the executor from RxSchedulerUtils.
     */
    public SchedulerTransformer() {
        this(SchedulerType._IO_MAIN);
    }

    /**
     * Reads RxSchedulerUtils.getExecutor() at construction time, so a later change to that
     * executor does not reach instances already built.
     */
    public SchedulerTransformer(SchedulerType type) {
        this(type, RxSchedulerUtils.getExecutor());
    }

    public SchedulerTransformer(SchedulerType type, Executor executor) {
        this.type = type;
        this.executor = executor;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        switch (type) {
            // _IO and _MAIN apply only the observeOn step; the three-step cases below use subscribeOn and unsubscribeOn as
            // well.
            case _IO:
                return upstream
                        .observeOn(RxSchedulerUtils.ioScheduler(executor));
            case _MAIN:
                return upstream
                        .observeOn(AndroidSchedulers.mainThread());
            // Each singleScheduler() call builds its scheduler separately, and both fall back to
            // Schedulers.single().
            case _SINGLE_MAIN:
                return upstream
                        .subscribeOn(RxSchedulerUtils.singleScheduler())
                        .unsubscribeOn(RxSchedulerUtils.singleScheduler())
                        .observeOn(AndroidSchedulers.mainThread());
            case _IO_MAIN:
                return upstream
                        .subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream
                        .subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .observeOn(RxSchedulerUtils.ioScheduler(executor));
            // Every current SchedulerType constant has its own case, so this branch only returns
            // the stream unchanged if a new constant is added.
            default:
                return upstream;
        }

    }

    /**
     * Mirrors the Observable switch case for case, so a change to one overload must be made in the
     * other as well.
     */
    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        switch (type) {
            case _IO:
                return upstream
                        .observeOn(RxSchedulerUtils.ioScheduler(executor));
            case _MAIN:
                return upstream
                        .observeOn(AndroidSchedulers.mainThread());
            case _SINGLE_MAIN:
                return upstream
                        .subscribeOn(RxSchedulerUtils.singleScheduler())
                        .unsubscribeOn(RxSchedulerUtils.singleScheduler())
                        .observeOn(AndroidSchedulers.mainThread());
            case _IO_MAIN:
                return upstream
                        .subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream
                        .subscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .unsubscribeOn(RxSchedulerUtils.ioScheduler(executor))
                        .observeOn(RxSchedulerUtils.ioScheduler(executor));
            default:
                return upstream;
        }
    }

    /**
     * A Single becomes a one-item Observable, so singleOrError gets back exactly that item, or the
     * upstream error.
     */
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // 与 Observable 同样的调度组合
        return upstream.toObservable().compose(this).singleOrError();
    }

    /**
     * singleElement turns an empty Observable back into an empty Maybe and a one-item one into a
     * successful Maybe.
     */
    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        // 与 Observable 同样的调度组合
        return upstream.toObservable().compose(this).singleElement();
    }

    /**
     * The Completable is typed as Observable<T> only to satisfy compose(this). ignoreElements then
     * keeps just completion or error.
     */
    @Override
    public CompletableSource apply(Completable upstream) {
        // 与 Observable 同样的调度组合
        return upstream.<T>toObservable().compose(this).ignoreElements();
    }

}
