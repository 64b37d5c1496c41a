package com.mitebex.mobile1.common.api;

import io.reactivex.functions.Consumer;

/**
 * Two abstract methods, so it cannot be implemented as a lambda.
 */
public interface OnError extends Consumer<Throwable> {
    void handleError(ErrorInfo errorInfo) throws Exception;

    void accept(Throwable throwable) throws Exception;
}
