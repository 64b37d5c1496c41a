/*
 * Wraps a LifecycleCallback as an OnError; handleError does nothing but pass the ErrorInfo and
 * that final callback to BaseHttpApi.notifyFailed, so its effect is decided there.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class LifecycleStopErrorHandler implements OnError {
    public final LifecycleCallback lifecycleCallback;

    public LifecycleStopErrorHandler(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(lifecycleCallback, errorInfo);
    }
}
