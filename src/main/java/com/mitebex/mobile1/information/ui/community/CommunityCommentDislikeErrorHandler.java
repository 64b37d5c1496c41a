/*
 * Error hook that only logs a failed request under the fixed community HTTP API tag; no callback
 * is told.
 */
package com.mitebex.mobile1.information.ui.community;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class CommunityCommentDislikeErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.logError("CommunityHttpApi", errorInfo);
    }
}
