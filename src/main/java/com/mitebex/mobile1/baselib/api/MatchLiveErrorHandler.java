/*
 * Only narrows the constructor to ScopeCallback; inherited handleError passes every ErrorInfo to
 * that callback.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match live 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchLiveErrorHandler extends ApiErrorHandler {

    public MatchLiveErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
