package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match phrases v8 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchPhrasesV8ErrorHandler extends ApiErrorHandler {

    public MatchPhrasesV8ErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
