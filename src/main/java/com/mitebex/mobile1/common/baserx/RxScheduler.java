/*
 * Runs a callable on the io scheduler and hands its result to a listener on the Android main
 * thread.
 */
package com.mitebex.mobile1.common.baserx;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 后台线程做事、主线程拿结果。
 */
public class RxScheduler {

    private static final String TAG = "RxScheduler";

    /**
     * sub 在 io 线程执行，结果（可为 null）在主线程交给 main；main 可为 null。sub 抛出的异常只记日志。
     * 返回的 Disposable 可用于取消。
     */
    @SuppressWarnings("unchecked")
    public static <T> Disposable execute(OnRxSubListener<T> sub, OnRxMainListener<T> main) {
        // The result is wrapped in a one-element array because RxJava 2 rejects null from
        // fromCallable. Unwrapping it in the subscriber lets a null result reach main.
        return Observable.fromCallable(() -> new Object[]{sub.onSubThread()})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    if (main != null) {
                        main.onMainThread((T) holder[0]);
                    }
                }, error -> Log.e(TAG, "execute", error));
    }
}
