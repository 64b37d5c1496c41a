/*
 * Adapts a ScopeCallback to OnError. The callback is fixed at construction, and each ErrorInfo
 * passed to handleError goes to BaseHttpApi.notifyFailed together with it.
 */
package app.httperrors;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public final class ScopeCallbackErrorHandler implements OnError {
    /**
     * Public and final, so every failure this instance handles reaches this one callback.
     */
    public final ScopeCallback scopeCallback;

    public ScopeCallbackErrorHandler(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(scopeCallback, errorInfo);
    }
}
