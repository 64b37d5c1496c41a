/*
 * Sends two GET requests through RxHttp and reports each outcome to an ApiCallback, either the
 * parsed body through onSuccess or an error code and message through onFailed. fetchUserAuth is
 * static and fire-and-forget. requestPurchase returns its Disposable so the caller owns
 * cancellation. Failures are handed to error handler objects that take the callback. The public
 * dispatch*Error methods turn an ErrorInfo into callback.onFailed and rethrow anything that
 * escapes, unchanged, through sneakyThrow.
 */
package com.mitebex.mobile1.common.vm;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.bean.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonHttpApi extends BaseHttpApi {

    /**
     * @param alias 设备id
     * @param callback
     */
    public static void fetchUserAuth(String alias, ApiCallback<UserAuth> callback) {
        // The request runs on SchedulersUtils.io() and the callback runs on the Android main
        // thread. No Disposable is returned, so once started this request cannot be cancelled by
        // the caller.
        RxHttp.get(getBaseUrl() + "/api/improxy/connection")
                .add("deviceId", alias)
                .asParser(new ResponseParser<UserAuth>() {
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAuth -> {
                            callback.onSuccess(userAuth);
                        }
                        , new ApiCallbackErrorForwarder(callback));
    }

    /**
     * Declared to throw Exception so that dispatchUserAuthError has to catch it, and it rethrows
     * whatever the callback throws without wrapping.
     */
    private static void onUserAuthFailed(ApiCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void onPurchaseFailed(ApiCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 请求授权
     *
     * @param authType
     * @param price    价格，提交时乘以100
     * @param callback
     * @return
     */
    public Disposable requestPurchase(int authType, int price, ApiCallback<Boolean> callback) {
        // No subscribeOn or observeOn is set in this chain, so its threads come from whatever
        // getApi configures.
        return getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.purchaseAuthUrl))
                .add("dmType", authType)
                .add("price", price * 100)
                .asResponse(Boolean.class)
                .subscribe(response -> {
                            callback.onSuccess(response);
                        }
                        , new ApiCallbackErrorNotifier(callback));


    }

    public static void dispatchUserAuthError(ApiCallback callback, ErrorInfo errorInfo) {
        try {
            onUserAuthFailed(callback, errorInfo);
        } catch (Throwable thrown) {
            // sneakyThrow always throws before it returns. The throw keyword is there only so the
            // compiler accepts that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchPurchaseError(ApiCallback callback, ErrorInfo errorInfo) {
        try {
            onPurchaseFailed(callback, errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves as itself even though
        // no method declares it.
        throw (T) thrown;
    }
}
