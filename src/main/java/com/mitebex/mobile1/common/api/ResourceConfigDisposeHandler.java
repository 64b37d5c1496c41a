package com.mitebex.mobile1.common.api;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class ResourceConfigDisposeHandler implements OnError {
    public final ResourceConfigApi api;

    public ResourceConfigDisposeHandler(ResourceConfigApi api) {
        // api is passed with each error to the static dispatchConfigError.
        this.api = api;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        ResourceConfigApi.dispatchConfigError(api, error);
    }
}
