/*
 * Lets an ApiCallback act as an OnError. Throwables given to accept go to OnErrorDispatcher
 * together with this handler, and an ErrorInfo given to handleError is reported to the stored
 * callback through BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.information.ui.community;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(this.callback, error);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
