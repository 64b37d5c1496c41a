/*
 * Wraps a throwable together with an integer error code; the message is copied from the cause, or
 * is null when the cause is null.
 */
package com.mitebex.mobile1.rxjava.exception;

/**
 * 统一的异常包装：原始异常加错误码。
 */
public class RxException extends Exception {

    private final int code;

    public RxException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

}
