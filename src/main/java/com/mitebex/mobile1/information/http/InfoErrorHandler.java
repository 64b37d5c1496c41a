/*
 * Logs errors and nothing else: each ErrorInfo goes to BaseHttpApi.logError under the
 * "InfoHttpApi" tag, and no callback is told about the failure.
 */
package com.mitebex.mobile1.information.http;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class InfoErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo info) {
        BaseHttpApi.logError("InfoHttpApi", info);
    }
}
