/*
 * Turns a Throwable into an RxException through the static handler when one is set, and otherwise
 * wraps it with code -1.
 */
package com.mitebex.mobile1.rxjava.exception;

/**
 * 统一异常处理
 */
public final class RxExceptionHandler {
    private static IExceptionHandler handler;
    public static RxException toRxException(Throwable e) {
        if (handler != null)
            return handler.toRxException(e);
        return new RxException(e, -1);
    }
}
