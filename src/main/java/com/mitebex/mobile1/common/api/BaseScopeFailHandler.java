/*
 * Wraps a ScopeCallback as an OnError, forwarding each received ErrorInfo with that callback to
 * BaseHttpApi.notifyFailed.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class BaseScopeFailHandler implements OnError {
    /**
     * Final field; one handler reports to one callback.
     */
    public final ScopeCallback callback;

    public BaseScopeFailHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        BaseHttpApi.notifyFailed(callback, error);
    }
}
