package app.httperrors;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile.xmsport.httpapi.SplashHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Stateless OnError that passes each ErrorInfo to BaseHttpApi.logError under the fixed tag
 * "SplashHttpApi".
 */
public final class SplashHttpErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.logError("SplashHttpApi", errorInfo);
    }
}
