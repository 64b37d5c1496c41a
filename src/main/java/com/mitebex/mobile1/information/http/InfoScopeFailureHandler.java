/*
 * Adapts a ScopeCallback to the OnError interface by handing each ErrorInfo, together with that
 * callback, to BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.information.http;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public final class InfoScopeFailureHandler implements OnError {
    /**
     * Held as a raw ScopeCallback, so one handler can serve a callback of any result type.
     */
    public final ScopeCallback callback;

    public InfoScopeFailureHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        BaseHttpApi.notifyFailed(callback, info);
    }
}
