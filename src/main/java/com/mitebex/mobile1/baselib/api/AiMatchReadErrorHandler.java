package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * ai match read 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class AiMatchReadErrorHandler extends ApiErrorHandler {

    public AiMatchReadErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
