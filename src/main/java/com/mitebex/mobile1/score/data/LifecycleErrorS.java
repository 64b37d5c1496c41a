/*
 * Error handler tied to one LifecycleCallback: accept hands the raw Throwable and this handler to
 * OnErrorDispatcher.dispatchError, while handleError passes an ErrorInfo and the stored callback
 * to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class LifecycleErrorS implements OnError {
    public final LifecycleCallback callback;

    public LifecycleErrorS(LifecycleCallback callback) {
        super();
        this.callback = callback;
    }

    @Override  // com.mitebex.mobile1.common.api.OnError
    public final void handleError(ErrorInfo info) {
        // The failure goes to the callback given at construction.
        BaseHttpApi.notifyFailed(this.callback, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }
}
