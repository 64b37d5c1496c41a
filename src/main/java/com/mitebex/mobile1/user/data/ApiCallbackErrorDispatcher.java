/*
 * Receives errors as an OnError and sends each ErrorInfo, paired with the held ApiCallback, to
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiCallbackErrorDispatcher implements OnError {

    /**
     * The single destination for this instance; it is final and cannot be swapped after
     * construction.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorDispatcher(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(callback, errorInfo);
    }
}
