/*
 * Adapts an ApiCallback to the OnError interface so failure handling stays one call: handleError
 * passes each ErrorInfo, together with the callback fixed at construction, to
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    public final ApiCallback apiCallback;

    public ApiCallbackErrorHandler(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(apiCallback, errorInfo);
    }
}
