package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Error adapter that forwards every failure to MatchHttpApi.relayPlayerAbilityOrClubRankError with the callback it
 * was built with.
 */
public final class ClubRankErrorHandler
        implements OnError {
    public final ScopeCallback callback;

    public ClubRankErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchHttpApi.relayPlayerAbilityOrClubRankError(this.callback, errorInfo);
    }
}
