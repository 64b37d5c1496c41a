package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * host and guest history 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class HostAndGuestHistoryErrorHandler extends ApiErrorHandler {

    public HostAndGuestHistoryErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
