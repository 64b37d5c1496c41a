/*
 * Adapts a LifecycleCallback to OnError, so each failure's ErrorInfo is handed with that callback
 * to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.callback.LifecycleCallback;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class BaseLifecycleDisposeHandler implements OnError {
    /**
     * Final field; every error from this handler goes to this one callback.
     */
    public final LifecycleCallback callback;

    public BaseLifecycleDisposeHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }
}
