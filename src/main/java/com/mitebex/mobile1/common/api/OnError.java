/*
 * A request-error callback that RxJava can take as its error Consumer; accept passes this handler
 * and the raw throwable to OnErrorDispatcher.
 */
package com.mitebex.mobile1.common.api;

import io.reactivex.functions.Consumer;

/**
 * 请求失败回调：异常包装为 ErrorInfo 后交给 handleError。
 */
public interface OnError extends Consumer<Throwable> {
    void handleError(ErrorInfo errorInfo) throws Exception;

    default void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
