/*
 * Static RxJava helpers for a countdown and for one-shot background tasks. The countdown ticks on
 * the IO scheduler chosen by RxSchedulerUtils and is delivered on the Android main thread. execute
 * wraps an RxAsyncTask in a Flowable whose subscribe step runs doInThread on Schedulers.single()
 * and stores the result with setOutData. It then emits the task itself, so doInUIThread receives
 * getOutData on the main thread. Errors go to the given consumer, or to a SimpleThrowableAction
 * tagged "RxJavaUtils".
 */
package com.mitebex.mobile1.rxjava;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.rxjava.exception.SimpleThrowableAction;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.rxjava.task.RxIteratorTask;
import com.mitebex.mobile1.rxjava.task.RxThreadTask;
import com.mitebex.mobile1.rxjava.task.RxUITask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * rxjava工具类
 *
 */
public class RxJavaUtils {
    /**
     * Throwing here also stops instances from being made through reflection.
     */
    private RxJavaUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 倒计时
     *
     * @param duration 总倒计时时长
     * @param period   倒计时间隔
     * @param unit     时间单位
     * @return 可观察对象
     */
    public static Observable<Long> countdownObservable(long duration, long period, @NonNull TimeUnit unit) {
        // take gets floor(duration / period) + 1, e.g. duration 10 and period 3 give 4; each value
        // is duration minus the elapsed time, i.e. the tick index 0, 1, 2... times period.
        return Observable
                .interval(0, period, unit)
                .take((int) Math.floor((double) duration / period) + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increase) throws Exception {
                        return duration - increase * period;
                    }
                })
                .compose(RxSchedulerUtils.ioMainTransformer());
    }

    /**
     * Counts down in one-second steps, e.g. a duration of 3 gives 3, 2, 1, 0. subscribeWith
     * returns the subscriber it was given, so the caller disposes the subscriber itself to stop
     * the countdown.
     */
    public static Disposable countdown(long duration, @NonNull BaseSubscriber<Long> subscriber) {
        return countdownObservable(duration, 1, TimeUnit.SECONDS)
                .subscribeWith(subscriber);
    }

    public static <T, R> Disposable execute(@NonNull RxAsyncTask<T, R> task) {
        return executeWithErrorHandler(task, new SimpleThrowableAction("RxJavaUtils"));
    }

    /**
     * singleMainTransformer always runs doInThread on Schedulers.single(), so tasks started
     * through this path share one background thread and run one after another.
     */
    public static <T, R> Disposable executeWithErrorHandler(@NonNull RxAsyncTask<T, R> task, @NonNull Consumer<Throwable> onError) {
        return executeWith(task, onError, RxSchedulerUtils.singleMainTransformer());
    }

    /**
     * The Flowable emits exactly one item, the task, so the LATEST strategy never has anything to
     * drop. If doInThread throws, Flowable.create routes the exception to onError and doInUIThread
     * is not called.
     */
    private static <T, R> Disposable executeWith(RxAsyncTask<T, R> task, @NonNull Consumer<Throwable> onError, FlowableTransformer<RxAsyncTask<T, R>, RxAsyncTask<T, R>> transformer) {
        return Flowable
                .create(createOnSubscribe(task), BackpressureStrategy.LATEST)
                .compose(transformer)
                .subscribe(new Consumer<RxAsyncTask<T, R>>() {
                    @Override
                    public void accept(RxAsyncTask<T, R> task) throws Exception {
                        task.doInUIThread(task.getOutData());
                    }
                }, onError);
    }

    @NonNull
    private static <T, R> RxTaskOnSubscribe<RxAsyncTask<T, R>> createOnSubscribe(@NonNull final RxAsyncTask<T, R> task) {
        // The task is captured here and read back through getTask, so doInThread runs only when
        // the Flowable is subscribed, not when it is built.
        return new RxTaskOnSubscribe<RxAsyncTask<T, R>>(task) {
            @Override
            public void subscribe(FlowableEmitter<RxAsyncTask<T, R>> emitter) throws Exception {
                RxAsyncTask<T, R> task = getTask();
                // The result must be stored before onNext, because the downstream consumer reads
                // it back with getOutData.
                task.setOutData(task.doInThread(task.getInData()));
                emitter.onNext(task);
                emitter.onComplete();
            }
        };
    }

    /**
     * Each adapter below forwards a task's data to one of its callbacks. ThreadTaskConsumer and
     * ThreadTaskDataConsumer have identical bodies.
     */
    static class UITaskConsumer implements Consumer<RxUITask<Object>> {
        @Override
        public void accept(RxUITask<Object> data) throws Exception {
            data.doInUIThread(data.getData());
        }
    }

    static class ThreadTaskConsumer implements Consumer<RxThreadTask<Object>> {
        @Override
        public void accept(RxThreadTask<Object> data) throws Exception {
            data.doInThread(data.getData());
        }
    }

    static class ThreadTaskDataConsumer implements Consumer<RxThreadTask<Object>> {
        @Override
        public void accept(RxThreadTask<Object> data) throws Exception {
            data.doInThread(data.getData());
        }
    }

    /**
     * The task field has no setter and is package-visible, so code in this package must assign it
     * before accept is called.
     */
    static class IteratorTaskUIConsumer implements Consumer<Object> {
        RxIteratorTask task;
        @Override
        public void accept(Object result) throws Exception {
            task.doInUIThread(result);
        }
    }

    /**
     * The value returned by doInThread becomes the next item of the stream, which lets a chain of
     * iterator steps pass data along.
     */
    static class IteratorTaskThreadFunction implements Function<Object, Object> {
        RxIteratorTask task;
        @Override
        public Object apply(Object data) throws Exception {
            return task.doInThread(data);
        }
    }
}
