package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Error adapter that forwards every failure to MatchHttpApi.relayTeamArchivesOrFifaRankError with the callback it
 * was built with.
 */
public final class FifaRankErrorHandler
        implements OnError {
    public final ScopeCallback callback;

    public FifaRankErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchHttpApi.relayTeamArchivesOrFifaRankError(this.callback, errorInfo);
    }
}
