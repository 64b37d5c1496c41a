/*
 * Adapts a LifecycleCallback to OnError. The callback given at construction is kept in a final
 * field, and handleError hands it, with each ErrorInfo it receives, to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class LifecycleErrorHandler implements OnError {
    public final LifecycleCallback lifecycleCallback;

    public LifecycleErrorHandler(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;

    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(this.lifecycleCallback, errorInfo);
    }
}
