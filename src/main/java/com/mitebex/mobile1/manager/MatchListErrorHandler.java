/*
 * Routes every request error to the static MatchListManager.reportError; it holds no state, so one
 * instance can be reused.
 */
package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

final public class MatchListErrorHandler implements OnError {
    @Override
    final public void handleError(ErrorInfo errorInfo) {
        MatchListManager.reportError(errorInfo);
    }
}
