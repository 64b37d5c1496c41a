/*
 * Wraps an ApiCallback as an OnError so each ErrorInfo reaches it through
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiCallbackErrorAdapter implements OnError {

    /**
     * Fixed at construction, so every error this instance handles goes to the same callback.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(callback, errorInfo);
    }
}
