/*
 * Adapts an ApiCallback to the OnError interface. When a request reports an ErrorInfo, handleError
 * passes it, together with the stored callback, to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler2 implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorHandler2(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(this.callback, errorInfo);
    }
}
