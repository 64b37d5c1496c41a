/*
 * Forwards each error from the odds-list request to MatchProviderImpl.onOdsError, so that hook
 * handles it.
 */
package com.mitebex.mobile1.score.component.provider;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class OdsErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo err) {
        MatchProviderImpl.onOdsError(err);
    }

}
