/*
 * Adapts an ApiCallback to the OnError interface, so a failed request goes to
 * TaskHttpApi.dispatchFailure, which passes the error code and message to that callback.
 */
package com.mitebex.mobile1.user.ui.task;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class CallbackErrorHandler implements OnError {
    public final ApiCallback callback;

    public CallbackErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.mitebex.mobile1.common.api.OnError
    public final void handleError(ErrorInfo errorInfo) {
        TaskHttpApi.dispatchFailure(this.callback, errorInfo);
    }
}
