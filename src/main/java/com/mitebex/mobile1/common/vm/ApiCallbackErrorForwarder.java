/*
 * Adapts the OnError interface to a static handler: each ErrorInfo given to handleError goes,
 * together with the ApiCallback captured at construction, to CommonHttpApi.dispatchUserAuthError.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * Lambda for {@code r -> CommonHttpApi.dispatchUserAuthError(callback, r)}.
 */
public final class ApiCallbackErrorForwarder implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorForwarder(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonHttpApi.dispatchUserAuthError(callback, r);
    }
}
