/*
 * Turns an ApiCallback into an OnError handler. Each handleError call forwards the received
 * ErrorInfo and the callback fixed at construction straight to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class UserOnlineErrorHandler implements OnError {
    public final ApiCallback callback;

    public UserOnlineErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(this.callback, errorInfo);
    }
}
