package com.mitebex.mobile1.common.api;

/**
 * --------------------------------------------------
 * <p>
 * 描述：--http请求失败统一处理（只接受失败回调）
 */
public final class ResourceConfigFailHandler implements OnError {
    public final ResourceConfigApi api;

    /**
     * api is passed with each error to the static dispatchSignKeyError.
     */
    public ResourceConfigFailHandler(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        ResourceConfigApi.dispatchSignKeyError(api, error);
    }

}
