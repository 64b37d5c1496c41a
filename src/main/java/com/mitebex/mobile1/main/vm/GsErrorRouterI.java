/*
 * Routes errors from the GsVM ods request: accept passes each throwable, with this router, to
 * OnErrorDispatcher.dispatchError, and handleError forwards an ErrorInfo to the view model's
 * forwardOdsFailed.
 */
package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class GsErrorRouterI implements OnError {
    public final GsVM gsVM;

    public GsErrorRouterI(GsVM gsVM) {
        this.gsVM = gsVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        this.gsVM.forwardOdsFailed(errorInfo);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.dispatchError(this, e);
    }
}
