package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * scope 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class ScopeErrorHandler26 extends ApiErrorHandler {

    public ScopeErrorHandler26(ScopeCallback callback) {
        super(callback);
    }
}
