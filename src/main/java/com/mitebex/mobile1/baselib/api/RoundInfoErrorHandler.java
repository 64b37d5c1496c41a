package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Passes request errors on to MatchHttpApi together with the given callback.
 */
public final class RoundInfoErrorHandler implements OnError {

    /**
     * Set once at construction; every error this handler receives goes to this same callback.
     */
    public final ScopeCallback callback;

    public RoundInfoErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    /**
     * Errors go to the callback through notifyFailed.
     */
    @Override
    public final void handleError(ErrorInfo error) {
        MatchHttpApi.notifyFailed(callback, error);
    }

    @Override
    public void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }
}
