/*
 * Routes a failed request to an OnUICallback. accept passes the raw Throwable and this handler to
 * OnErrorDispatcher.dispatchError, while handleError takes an ErrorInfo and sends it, with the
 * stored callback, to ImHttpApi.
 */
package com.mitebex.mobile1.common.im;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.OnUICallback;

/**
 * Passes request errors on to the given UI callback.
 */
public final class UiCallbackGenericErrorHandler implements OnError {
    public final OnUICallback callback;

    public UiCallbackGenericErrorHandler(OnUICallback onUICallback) {
        this.callback = onUICallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        // Reports through notifyJuggleDomainsFailed, although UiCallbackJuggleErrorHandler wraps
        // the same callback type and uses notifyJuggleTokenFailed instead.
        ImHttpApi.notifyJuggleDomainsFailed(this.callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
