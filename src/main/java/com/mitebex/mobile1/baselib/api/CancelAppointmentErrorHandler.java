/*
 * Accepts any plain ApiCallback, unlike the ScopeCallback handlers; inherited handleError forwards
 * each ErrorInfo to it.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * cancel appointment 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class CancelAppointmentErrorHandler extends ApiErrorHandler {

    public CancelAppointmentErrorHandler(ApiCallback callback) {
        super(callback);
    }
}
