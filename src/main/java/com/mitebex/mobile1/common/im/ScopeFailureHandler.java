/*
 * Error handler that forwards an ErrorInfo's code and message to a ScopeCallback's onFailed
 * through ImHttpApi.notifyRoomUsersStatusFailed.
 */
package com.mitebex.mobile1.common.im;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public final class ScopeFailureHandler implements OnError {
    public final ScopeCallback callback;

    public ScopeFailureHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo it) {
        ImHttpApi.notifyRoomUsersStatusFailed(this.callback, it);
    }
}
