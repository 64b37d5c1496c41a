/*
 * Adapts a LifecycleCallback to OnError. The callback is fixed at construction, and each ErrorInfo
 * passed to handleError goes to BaseHttpApi.notifyFailed together with that callback.
 */
package app.bravatia;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.circle.model.api.CircleApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class CircleLifecycleErrorLogger implements OnError {
    /**
     * Public and final, so every failure this instance sees reaches this one callback.
     */
    public final LifecycleCallback lifecycleCallback;

    public CircleLifecycleErrorLogger(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(lifecycleCallback, errorInfo);
    }
}
