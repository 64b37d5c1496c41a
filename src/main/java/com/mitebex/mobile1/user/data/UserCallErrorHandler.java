/*
 * Wraps an ApiCallback as an OnError. handleError does no work of its own and passes every error,
 * unchanged, to BaseHttpApi.notifyFailed with the stored callback.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class UserCallErrorHandler implements OnError {
    public final ApiCallback callback;

    public UserCallErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(this.callback, errorInfo);
    }
}
