/*
 * Adapts one ScopeCallback to the OnError contract. accept hands each raw Throwable, together with
 * this handler, to OnErrorDispatcher. handleError sends an ErrorInfo with the stored callback to
 * MatchHttpApi's football-rank relay.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Passes request errors on to MatchHttpApi together with the given callback.
 */
public final class FootballRankErrorHandler implements OnError {

    /**
     * Set once in the constructor, so every error this instance handles reaches the same callback.
     */
    public final ScopeCallback callback;

    public FootballRankErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        MatchHttpApi.relayFootballRankError(callback, error);
    }

    @Override
    public void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }
}
