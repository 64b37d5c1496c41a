/*
 * Error handler that logs rather than notifying a callback: accept hands the raw Throwable and
 * this handler to OnErrorDispatcher.dispatchError, and handleError passes an ErrorInfo with the
 * stored tag to BaseHttpApi.logError.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class StringErrorV implements OnError {
    public final String tag;

    public StringErrorV(String tag) {
        super();
        this.tag = tag;
    }

    @Override  // com.mitebex.mobile1.common.api.OnError
    public final void handleError(ErrorInfo info) {
        BaseHttpApi.logError(this.tag, info);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }
}
