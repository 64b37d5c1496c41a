package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match lib group 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchLibGroupErrorHandler extends ApiErrorHandler {

    public MatchLibGroupErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
