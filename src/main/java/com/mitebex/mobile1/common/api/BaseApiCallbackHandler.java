/*
 * Adapts an ApiCallback to OnError, forwarding every received ErrorInfo to
 * BaseHttpApi.notifyFailed with that callback.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class BaseApiCallbackHandler implements OnError {
    /**
     * Fixed at construction; the same callback gets every error.
     */
    public final ApiCallback callback;

    public BaseApiCallbackHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }
}
