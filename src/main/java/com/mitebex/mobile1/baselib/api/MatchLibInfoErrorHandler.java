package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match lib info 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchLibInfoErrorHandler extends ApiErrorHandler {

    public MatchLibInfoErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
