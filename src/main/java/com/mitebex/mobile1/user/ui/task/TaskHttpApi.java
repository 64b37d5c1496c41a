/*
 * Issues the withdrawal-record request and reports its outcome to an ApiCallback. getWdList builds
 * a GET with the caller's query parameters, parses the body as WdrawalListBean, runs on the IO
 * scheduler and delivers on the main thread, calling onSuccess with the bean or, through
 * CallbackErrorHandler, onFailed with the error code and message.
 */
package com.mitebex.mobile1.user.ui.task;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.user.data.WdrawalListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import rxhttp.RxHttp;

public class TaskHttpApi extends BaseHttpApi {
    /**
     * The integral URLs share one prefix from StringChartEncrypt, and each record URL appends its
     * own path to it.
     */
    private static final String integralBaseUrl = StringChartEncrypt.url_qiu +"-integral/app/integral";
    public static final String gainRecordUrl = integralBaseUrl +"/gain/record";
    public static final String recordUrl = integralBaseUrl +"/record";

    public  static final String walletRecordUrl= StringChartEncrypt.url_qiu +"-integral/cash/wallet/v1/record";


    /**
     * The returned Disposable lets the caller cancel the request, after which neither callback
     * runs.
     */
    public Disposable getWdList(Map<String,String> paramsMap,final ApiCallback<ResponseListBean<WdrawalListBean.WdItemBean>> callback){
        return getApi(RxHttp.get(walletRecordUrl))
                .addAll(paramsMap)
                .asResponse(WdrawalListBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> notifySuccess(callback, data),new CallbackErrorHandler(callback));
    }

    private static void notifySuccess(ApiCallback callback,WdrawalListBean data) throws Exception {
        callback.onSuccess(data);
    }
    private static void notifyFailure(ApiCallback apiCallback, ErrorInfo errorInfo) throws Exception {
        apiCallback.onFailed(errorInfo.getErrorCode(),errorInfo.getErrorMsg());
    }

    public static void dispatchFailure(ApiCallback apiCallback, ErrorInfo errorInfo) {
        try {
            notifyFailure(apiCallback, errorInfo);
        } catch (Throwable thrown) {
            // notifyFailure declares Exception, so any throwable from the callback is rethrown
            // unchecked rather than wrapped, keeping its original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable itself is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
