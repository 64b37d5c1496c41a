/*
 * Error handler bound to one LifecycleCallback. Raw throwables go to OnErrorDispatcher, and
 * ErrorInfo failures are reported to that callback through BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.common.api.httpapi;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class LifecycleErrorHandler implements OnError {
    public final LifecycleCallback callback;

    public LifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        // Passes this handler along with the throwable, so the dispatcher can call back into this
        // object.
        OnErrorDispatcher.dispatchError(this, e);
    }
}
