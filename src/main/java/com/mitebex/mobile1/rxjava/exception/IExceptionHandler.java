/*
 * Declares the single conversion hook that turns any Throwable into an RxException.
 */
package com.mitebex.mobile1.rxjava.exception;

/**
 * 自定义异常方法处理
 */
public interface IExceptionHandler {

    RxException toRxException(Throwable e);
}
