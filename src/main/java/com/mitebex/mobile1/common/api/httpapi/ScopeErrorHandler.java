/*
 * Adapts a ScopeCallback to the OnError interface. A thrown error goes to OnErrorDispatcher
 * together with this handler, and the resulting ErrorInfo is reported to the callback through
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.common.api.httpapi;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public final class ScopeErrorHandler implements OnError {
    public final ScopeCallback callback;

    public ScopeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.dispatchError(this, e);
    }
}
