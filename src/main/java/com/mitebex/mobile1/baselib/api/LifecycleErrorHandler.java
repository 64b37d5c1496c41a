/*
 * Only narrows the constructor to LifecycleCallback; inherited handleError passes every ErrorInfo
 * to that callback.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.LifecycleCallback;

/**
 * lifecycle 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class LifecycleErrorHandler extends ApiErrorHandler {

    public LifecycleErrorHandler(LifecycleCallback callback) {
        super(callback);
    }
}
