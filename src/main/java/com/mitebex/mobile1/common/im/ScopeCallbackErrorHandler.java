/*
 * Routes a failed request to a ScopeCallback. accept passes the raw Throwable and this handler to
 * OnErrorDispatcher.dispatchError, while handleError takes an ErrorInfo and sends it, with the
 * stored callback, to ImHttpApi.notifySendChatMsgFailed.
 */
package com.mitebex.mobile1.common.im;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Passes request errors on to the given scope callback.
 */
public final class ScopeCallbackErrorHandler implements OnError {
    /**
     * Set once in the constructor, so every handleError call reports to this same callback.
     */
    public final ScopeCallback callback;

    public ScopeCallbackErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ImHttpApi.notifySendChatMsgFailed(this.callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
