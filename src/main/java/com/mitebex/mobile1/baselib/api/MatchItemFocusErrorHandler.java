package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match item focus 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchItemFocusErrorHandler extends ApiErrorHandler {

    public MatchItemFocusErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
