/*
 * Asks the update service for the download address and delivers it to a lifecycle-bound callback.
 */
package com.mitebex.mobile1.common.update;

import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * 版本更新接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class UpdateApi extends BaseHttpApi {

    private static final String GET_DOWNLOAD_URL_URL = StringChartEncrypt.url_qiu + "-support/app/update/getDownloadUrl";

    /** 调用方：DepretedAlertActivity */
    public Disposable getDownloadUrl(LifecycleCallback<String> callback) {
        // RxLife.asOnMain delivers on the main thread and ties the subscription to the lifecycle
        // of callback.getOwner(). Errors go through BaseApiErrorHandler to the same callback, and
        // the returned Disposable lets the caller cancel early.
        return getApi(RxHttp.get(getBaseUrl() + GET_DOWNLOAD_URL_URL))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
