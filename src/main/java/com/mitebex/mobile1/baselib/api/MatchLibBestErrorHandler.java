package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * match lib best 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class MatchLibBestErrorHandler extends ApiErrorHandler {

    public MatchLibBestErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
