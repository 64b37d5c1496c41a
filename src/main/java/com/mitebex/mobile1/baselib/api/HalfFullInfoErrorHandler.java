package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * half full info 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class HalfFullInfoErrorHandler extends ApiErrorHandler {

    public HalfFullInfoErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
