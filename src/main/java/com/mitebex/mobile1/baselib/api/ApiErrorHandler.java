/*
 * Base OnError for request failures: it keeps the callback given at construction and, on each
 * error, hands that callback and the ErrorInfo to BaseHttpApi.notifyFailed. Subclasses only pick
 * the callback type their constructor accepts.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * 请求失败：把错误码和描述交给 callback.onFailed。各接口的失败处理都继承它。
 */
public class ApiErrorHandler implements OnError {
    /**
     * Set once in the constructor and read by handleError on every failure.
     */
    protected final ApiCallback callback;

    public ApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.notifyFailed(callback, errorInfo);
    }
}
