/*
 * Error hook for a community request. On failure it hands the error details and the stored
 * lifecycle callback to the shared failure-notification helper, so the caller's callback learns
 * the request failed.
 */
package com.mitebex.mobile1.information.ui.community;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public final class CommunityRecommendPostsErrorHandler implements OnError {
    public final LifecycleCallback callback;

    public CommunityRecommendPostsErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(this.callback, errorInfo);
    }
}
