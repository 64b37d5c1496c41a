/*
 * Wraps the two configuration requests, both keyed by channel code, version name and clientType 1.
 * fetchMenuList feeds an ApiCallback and sets 2-second timeouts; fetchToastConfig feeds an
 * OnUICallback and sets none. Nested OnError adapters turn failures into onFailed(code, msg) and
 * rethrow any exception the callback throws.
 */
package com.mitebex.mobile1.config.api;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.OnUICallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import rxhttp.RxHttp;

/**
 * 描述: 动态配置菜单接口
 */
public class MenuConfigApi extends BaseHttpApi {

    /**
     * Both paths go to RxHttp without getBaseUrl() in front.
     */
    private static final String menuListUrl = StringChartEncrypt.url_qiu + "-support/v2/support/menu/list";

    private static final String toastUrl = StringChartEncrypt.url_qiu + "-support/version/get/isToast";

    /**
     * 获取当前渠道，版本号下需要开启或隐藏的菜单集合
     */
    public Disposable fetchMenuList(ApiCallback<String> callback) {
        // With 2000 ms connect, read and write timeouts, a stalled phase fails after two seconds
        // and onFailed runs, which MenuConfigHelper turns into loadState 2.
        return getApi(RxHttp.get(menuListUrl))
                .add("channelCode", AppUtils.getChannelCode())
                .add("version", AppUtils.getVersionName())
                .add("clientType", 1)
                .connectTimeout(2000L).readTimeout(2000L).writeTimeout(2000L)
                .asResponse(String.class)
                .subscribe(response -> callback.onSuccess(response), new MenuConfigApiErrorHandler(callback));
    }

    /**
     * The reply string goes to the callback unchanged; ChannelApkManager treats "1" as the switch
     * being on.
     */
    public Disposable fetchToastConfig(OnUICallback<String> uiCallback) {
        return getApi(RxHttp.get(toastUrl))
                .add("channelCode", AppUtils.getChannelCode())
                .add("version", AppUtils.getVersionName())
                .add("clientType", 1)
                .asResponse(String.class)
                .subscribe(response -> uiCallback.onSuccess(response), new MenuConfigUiErrorHandler(uiCallback));
    }

    private static void dispatchFailure(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void dispatchUiFailure(OnUICallback uiCallback, ErrorInfo e) throws Exception {
        uiCallback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static final class MenuConfigApiErrorHandler implements OnError {

        private final ApiCallback callback;

        MenuConfigApiErrorHandler(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void handleError(ErrorInfo e) {
            // Rethrowing through Exceptions.propagate keeps a failing callback from being dropped
            // inside the error path.
            try {
                dispatchFailure(callback, e);
            } catch (Throwable it) {
                throw Exceptions.propagate(it);
            }
        }
    }

    private static final class MenuConfigUiErrorHandler implements OnError {

        private final OnUICallback uiCallback;

        MenuConfigUiErrorHandler(OnUICallback uiCallback) {
            this.uiCallback = uiCallback;
        }

        @Override
        public final void handleError(ErrorInfo e) {
            try {
                dispatchUiFailure(uiCallback, e);
            } catch (Throwable it) {
                throw Exceptions.propagate(it);
            }
        }
    }
}
