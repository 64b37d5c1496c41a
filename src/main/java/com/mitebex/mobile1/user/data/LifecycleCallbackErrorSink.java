/*
 * Accepts errors as an OnError and ends each at BaseHttpApi.notifyFailed together with the
 * LifecycleCallback it was built with.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class LifecycleCallbackErrorSink implements OnError {

    /**
     * Final field fixed at construction; one sink instance always serves the same callback.
     */
    public final LifecycleCallback callback;

    public LifecycleCallbackErrorSink(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(callback, errorInfo);
    }
}
