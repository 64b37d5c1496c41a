package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match lib data tab 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchLibDataTabErrorHandler extends ApiErrorHandler {

    public MatchLibDataTabErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
