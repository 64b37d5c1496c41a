package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * scope 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class ScopeErrorHandler24 extends ApiErrorHandler {

    public ScopeErrorHandler24(ScopeCallback callback) {
        super(callback);
    }
}
