/*
 * Adds nothing but a LifecycleCallback-typed constructor; the inherited handleError forwards each
 * ErrorInfo to that callback.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.LifecycleCallback;

/**
 * add appointment 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class AddAppointmentErrorHandler extends ApiErrorHandler {

    public AddAppointmentErrorHandler(LifecycleCallback callback) {
        super(callback);
    }
}
