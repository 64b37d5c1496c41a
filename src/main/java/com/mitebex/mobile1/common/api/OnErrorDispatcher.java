/*
 * Static helpers that pass a throwable to an OnError, either through accept or wrapped in a new
 * ErrorInfo for handleError.
 */
package com.mitebex.mobile1.common.api;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--将异常包装为 ErrorInfo 并分发给 OnError
 */
public final class OnErrorDispatcher {
    public static void dispatchAccept(OnError callbackHandler, Object e) throws Exception {
        // The cast throws ClassCastException when e is not a Throwable.
        callbackHandler.accept((Throwable) e);
    }

    public static void dispatchError(OnError callbackHandler, Throwable e) throws Exception {
        callbackHandler.handleError(new ErrorInfo(e));
    }
}
