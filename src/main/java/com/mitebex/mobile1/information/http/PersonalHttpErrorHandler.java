/*
 * Adapts an ApiCallback to OnError, passing each ErrorInfo and the held callback on to
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.information.http;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

public final class PersonalHttpErrorHandler implements OnError {
    /**
     * Held as a raw ApiCallback, so any result type fits.
     */
    public final ApiCallback callback;

    public PersonalHttpErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo info) {
           BaseHttpApi.notifyFailed(callback, info);
    }
}
