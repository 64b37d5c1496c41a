/*
 * Wraps a LifecycleCallback as an OnError, forwarding each received ErrorInfo with that callback
 * to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.callback.LifecycleCallback;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class BaseLifecycleErrorHandler implements OnError {
    /**
     * Assigned once in the constructor; the same callback receives every error.
     */
    public final LifecycleCallback callback;

    public BaseLifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }
}
