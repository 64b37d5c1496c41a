/*
 * Adapts OnError to an ApiCallback. The callback is fixed at construction, and each error is
 * handed with it to PointManager.dispatchFailure.
 */
package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

final public class PointErrorHandler implements OnError {
    final public ApiCallback callback;

    public PointErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    final public void handleError(ErrorInfo errorInfo) {
        PointManager.dispatchFailure(callback, errorInfo);
    }
}
