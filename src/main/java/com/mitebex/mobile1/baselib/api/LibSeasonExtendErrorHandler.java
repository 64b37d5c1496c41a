package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * lib season extend 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class LibSeasonExtendErrorHandler extends ApiErrorHandler {

    public LibSeasonExtendErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
