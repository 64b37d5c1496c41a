/*
 * Forwards each error from the static-info request to MatchProviderImpl.onStaticInfoError, so that
 * hook handles it.
 */
package com.mitebex.mobile1.score.component.provider;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class StaticInfoErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo err) {
        MatchProviderImpl.onStaticInfoError(err);
    }

}
