package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * player rank list 请求的失败处理（见 {@link ApiErrorHandler}）
 */
public class PlayerRankListErrorHandler extends ApiErrorHandler {

    public PlayerRankListErrorHandler(ScopeCallback callback) {
        super(callback);
    }
}
