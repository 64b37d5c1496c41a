/*
 * Keeps the ApiCallback passed to its constructor and, for every error it receives, hands that
 * callback and the ErrorInfo to the static CommonHttpApi.dispatchPurchaseError.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * Lambda for {@code r -> CommonHttpApi.dispatchPurchaseError(callback, r)}.
 */
public final class ApiCallbackErrorNotifier implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorNotifier(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonHttpApi.dispatchPurchaseError(callback, r);
    }
}
