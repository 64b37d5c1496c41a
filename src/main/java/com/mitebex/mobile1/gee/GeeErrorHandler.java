/*
 * Adapts OnError to a LifecycleCallback by passing each ErrorInfo to GeeApi.handleError, which
 * reports its code and message through onFailed.
 */
package com.mitebex.mobile1.gee;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class GeeErrorHandler implements OnError {
    public final LifecycleCallback callback;

    public GeeErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        GeeApi.handleError(callback, info);
    }
}
