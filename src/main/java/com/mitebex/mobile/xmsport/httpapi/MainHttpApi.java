/*
 * Home-screen requests built on BaseHttpApi. Each method joins getBaseUrl() with a path constant,
 * wraps the RxHttp request with getApi and subscribes at once, returning the Disposable so the
 * caller can cancel. Requests with a callback hand success to it and errors to
 * BaseApiErrorHandler; postChannelNum and getFlowConfig only log.
 */
package com.mitebex.mobile.xmsport.httpapi;

import android.util.Log;
import com.google.gson.Gson;
import com.mitebex.mobile.xmsport.entity.AbnormalDevice;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.bean.MatchTabBean;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * 主页配置与上报接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class MainHttpApi extends BaseHttpApi {

    private static final String TAG = "MainHttpApi";
    private static final Gson GSON = new Gson();

    /**
     * Each path is fixed at class initialization as url_qiu followed by a literal suffix; the base
     * URL is added on every call.
     */
    private static final String GET_MATCH_TAB_LIST_URL = StringChartEncrypt.url_qiu + "-support/app/main/getMatchTabList";
    private static final String POST_ACTIVATION_ACCESS_LOG_URL = StringChartEncrypt.url_qiu + "-support/app/main/postActivationAccessLog";
    private static final String POST_CHANNEL_NUM_URL = StringChartEncrypt.url_qiu + "-support/app/main/postChannelNum";
    private static final String GET_FLOW_CONFIG_URL = StringChartEncrypt.url_qiu + "-support/app/main/getFlowConfig";
    private static final String ABNORMAL_DEVICE_REPORT_URL = StringChartEncrypt.url_qiu + "-support/app/main/abnormalDeviceReport";

    /** 调用方：MainVM */
    public Disposable getMatchTabList(ApiCallback<MatchTabBean> callback) {
        // The response is parsed as a MatchTabBean and delivered on the main thread.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATCH_TAB_LIST_URL))
                .asResponse(MatchTabBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MainVM */
    public Disposable postActivationAccessLog(int activityType, ScopeCallback<String> callback) {
        // The form field activityType carries the int. RxLife.asOnMain binds delivery to the main
        // thread and to the callback owner's lifecycle, so results arriving after the owner is
        // destroyed are not delivered.
        return getApi(RxHttp.postForm(getBaseUrl() + POST_ACTIVATION_ACCESS_LOG_URL))
                .add("activityType", activityType)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：FdtyMainActivity */
    public Disposable postChannelNum(String channelNum) {
        // Fire and forget: the raw body or the error is only logged, no thread switch is made, and
        // the caller gets nothing but the Disposable.
        return getApi(RxHttp.postForm(getBaseUrl() + POST_CHANNEL_NUM_URL))
                .add("channelNum", channelNum)
                .asString()
                .subscribe(data -> Log.d(TAG, "postChannelNum: " + data), error -> Log.w(TAG, "postChannelNum failed", error));
    }

    /** 调用方：FdtyMainActivity */
    public Disposable getFlowConfig() {
        return getApi(RxHttp.get(getBaseUrl() + GET_FLOW_CONFIG_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "getFlowConfig: " + data), error -> Log.w(TAG, "getFlowConfig failed", error));
    }

    /** 调用方：AbnormalDeviceUtil */
    public Disposable abnormalDeviceReport(AbnormalDevice abnormalDevice, ApiCallback<String> callback) {
        // The entity is serialized with Gson, and the fields of that JSON object are added to the
        // JSON request body.
        return getApi(RxHttp.postJson(getBaseUrl() + ABNORMAL_DEVICE_REPORT_URL))
                .addAll(GSON.toJson(abnormalDevice))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
