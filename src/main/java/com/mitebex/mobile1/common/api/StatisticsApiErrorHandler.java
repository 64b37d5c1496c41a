/*
 * Routes errors from StatisticsHttpApi.recordIntegralLook to notifyLookFailure, which gives the
 * held callback's onFailed the error code and message.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class StatisticsApiErrorHandler implements OnError {
    /**
     * Set once; every error reaches this same callback.
     */
    public final ApiCallback callback;

    public StatisticsApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        StatisticsHttpApi.notifyLookFailure(callback, error);
    }
}
