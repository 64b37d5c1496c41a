package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match lib data 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchLibDataErrorHandler extends ApiErrorHandler {

    public MatchLibDataErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
