/*
 * Adds nothing but a ScopeCallback-typed constructor; the inherited handleError forwards each
 * ErrorInfo to that callback.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * soccer contrast 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class SoccerContrastErrorHandler extends ApiErrorHandler {

    public SoccerContrastErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
