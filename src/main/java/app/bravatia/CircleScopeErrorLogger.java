/*
 * Wraps a ScopeCallback as an OnError. Every handleError call hands the stored callback and the
 * incoming ErrorInfo to BaseHttpApi.notifyFailed.
 */
package app.bravatia;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.circle.model.api.CircleApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public final class CircleScopeErrorLogger implements OnError {
    /**
     * Set once in the constructor; the callback receives every failure routed here.
     */
    public final ScopeCallback scopeCallback;

    public CircleScopeErrorLogger(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(scopeCallback, errorInfo);
    }
}
