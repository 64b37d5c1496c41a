/*
 * Adds nothing but a ScopeCallback-typed constructor; the inherited handleError forwards each
 * ErrorInfo to that callback.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * basketball static 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class BasketballStaticErrorHandler extends ApiErrorHandler {

    public BasketballStaticErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
