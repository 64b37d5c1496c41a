/*
 * OnError with no callback. accept passes each throwable, with this handler, to OnErrorDispatcher,
 * and handleError only logs the ErrorInfo through BaseHttpApi.logError under the tag
 * CommunityHttpApi.
 */
package com.mitebex.mobile1.information.ui.community;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class GlobalErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.logError("CommunityHttpApi", error);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
