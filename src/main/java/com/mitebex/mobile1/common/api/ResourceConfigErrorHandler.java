package com.mitebex.mobile1.common.api;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class ResourceConfigErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo error) {
        // Holds no state; only the error reaches the static dispatchServerTimeError.
        ResourceConfigApi.dispatchServerTimeError(error);
    }

}
