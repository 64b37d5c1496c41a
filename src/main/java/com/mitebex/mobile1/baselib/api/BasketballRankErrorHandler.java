/*
 * Adds nothing but a ScopeCallback-typed constructor; the inherited handleError forwards each
 * ErrorInfo to that callback.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * basketball rank 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class BasketballRankErrorHandler extends ApiErrorHandler {

    public BasketballRankErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
