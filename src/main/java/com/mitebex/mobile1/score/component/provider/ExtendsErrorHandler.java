/*
 * Forwards each error from the extends-list request to MatchProviderImpl.onExtendsError, so that
 * hook handles it.
 */
package com.mitebex.mobile1.score.component.provider;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class ExtendsErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo err) {
        MatchProviderImpl.onExtendsError(err);
    }

}
