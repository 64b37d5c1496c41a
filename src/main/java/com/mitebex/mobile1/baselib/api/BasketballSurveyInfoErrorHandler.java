/*
 * Adds no logic beyond a constructor taking only a ScopeCallback; inherited handleError forwards
 * each ErrorInfo there.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * basketball survey info 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class BasketballSurveyInfoErrorHandler extends ApiErrorHandler {

    public BasketballSurveyInfoErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
