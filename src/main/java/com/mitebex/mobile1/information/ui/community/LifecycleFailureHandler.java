/*
 * Wraps a LifecycleCallback as an OnError. accept hands each throwable, with this handler, to
 * OnErrorDispatcher, and handleError forwards an ErrorInfo to the callback through
 * BaseHttpApi.notifyFailed. The callback is set once, in the constructor.
 */
package com.mitebex.mobile1.information.ui.community;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class LifecycleFailureHandler implements OnError {
    public final LifecycleCallback callback;

    public LifecycleFailureHandler(LifecycleCallback callback) {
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
