package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * goal stat rate 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class GoalStatRateErrorHandler extends ApiErrorHandler {

    public GoalStatRateErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
