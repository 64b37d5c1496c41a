/*
 * Accepts any plain ApiCallback, unlike the ScopeCallback handlers; inherited handleError forwards
 * each ErrorInfo to it.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * world cup 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class WorldCupErrorHandler extends ApiErrorHandler {

    public WorldCupErrorHandler(ApiCallback callback) {
        super(callback);
    }
}
