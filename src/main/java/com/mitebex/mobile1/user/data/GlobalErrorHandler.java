/*
 * Handles errors without any callback: each ErrorInfo goes to BaseHttpApi.logError under the fixed
 * tag "UserHttpApi".
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class GlobalErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.logError("UserHttpApi", errorInfo);
    }
}
