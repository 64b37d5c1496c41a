/*
 * Sends a V4 captcha result to the server for checking and routes the reply to a
 * LifecycleCallback. Success data goes to onSuccess. Errors pass through GeeErrorHandler into
 * handleError, which passes the ErrorInfo code and message to onFailed.
 */
package com.mitebex.mobile1.gee;

import com.google.gson.Gson;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import lombok.SneakyThrows;
import rxhttp.RxHttp;

public class GeeApi extends BaseHttpApi {

    private final static String validateUrl = StringChartEncrypt.url_qiu  + "-passport/app/v2/validate/gee";
    private final static String checkUrl = StringChartEncrypt.url_qiu  + "-passport/app/v2/validate/gee/check";

    private final static String checkUrlV4 = StringChartEncrypt.url_qiu  + "-passport/app/v4/validate/gee/check";

    private static void notifyFailure(LifecycleCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Gson serializes param with its camelCase names as the JSON body. RxLife.asOnMain delivers
     * results on the main thread and ties the subscription to the callback owner's lifecycle. The
     * returned Disposable can cancel the request early.
     */
    public Disposable verifyGee(GeeValidateCheckV4 param, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + checkUrlV4))
                .addAll(new Gson().toJson(param))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new GeeErrorHandler(callback));
    }

    @SneakyThrows
    public static void handleError(LifecycleCallback callback, ErrorInfo info) {
        notifyFailure(callback, info);
    }
}
