/*
 * Holds no fields and sends every ErrorInfo to BaseHttpApi.logError under the constant tag
 * "MainHttpApi".
 */
package app.httperrors;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MainHttpErrorNotifier implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.logError("MainHttpApi", errorInfo);
    }
}
