package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * company match odd 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class CompanyMatchOddErrorHandler extends ApiErrorHandler {

    public CompanyMatchOddErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
