/*
 * Error handler tied to one ApiCallback: accept hands the raw Throwable and this handler to
 * OnErrorDispatcher.dispatchError, while handleError passes an ErrorInfo and the stored callback
 * to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class ApiErrorP implements OnError {
    public final ApiCallback apiCallback;

    public ApiErrorP(ApiCallback apiCallback) {
        super();
        this.apiCallback = apiCallback;
    }

    @Override  // com.mitebex.mobile1.common.api.OnError
    public final void handleError(ErrorInfo info) {
        // The failure goes to the callback given at construction.
        BaseHttpApi.notifyFailed(this.apiCallback, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }
}
