package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * season team stat 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class SeasonTeamStatErrorHandler extends ApiErrorHandler {

    public SeasonTeamStatErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
