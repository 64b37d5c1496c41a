package app.evmenex;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.api.ZonePersonalHttApi;

/**
 * OnError that keeps the LifecycleCallback given at construction and passes that same callback
 * with each ErrorInfo to ZonePersonalHttApi.notifyFailed.
 */
public final class ZonePersonalErrorLogger implements OnError {
    public final LifecycleCallback lifecycleCallback;

    public ZonePersonalErrorLogger(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ZonePersonalHttApi.notifyFailed(lifecycleCallback, errorInfo);
    }
}
