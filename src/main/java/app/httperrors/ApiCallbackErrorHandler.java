package app.httperrors;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * Turns an ApiCallback into an OnError. Each handleError call passes the callback fixed at
 * construction, together with the ErrorInfo, to BaseHttpApi.notifyFailed.
 */
public final class ApiCallbackErrorHandler implements OnError {
    /**
     * Public and final; one callback receives every error this instance handles.
     */
    public final ApiCallback apiCallback;

    public ApiCallbackErrorHandler(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(apiCallback, errorInfo);
    }
}
