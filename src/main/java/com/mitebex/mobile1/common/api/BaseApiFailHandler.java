/*
 * Turns an ApiCallback into an OnError whose handleError passes every ErrorInfo with that callback
 * to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class BaseApiFailHandler implements OnError {
    /**
     * Set once in the constructor and never replaced.
     */
    public final ApiCallback callback;

    public BaseApiFailHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }
}
