/*
 * Wraps an ApiCallback in OnError. Each Throwable handed to accept goes with this instance to
 * OnErrorDispatcher.dispatchError, while handleError passes the ErrorInfo and the held callback to
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.material.model.api;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiCallbackErrorForwarderL implements OnError {
    /**
     * Final and assigned once in the constructor; handleError always uses this callback.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorForwarderL(ApiCallback callback) {
        this.callback = callback;
    }

    @Override // com.mitebex.mobile1.common.api.OnError
    public final void handleError(ErrorInfo info) {
        BaseHttpApi.notifyFailed(this.callback, info);
    }

    @Override
    public void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }
}
