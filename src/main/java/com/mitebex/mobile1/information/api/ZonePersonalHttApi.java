/*
 * Fetches an author's space data with GET requests and parses each response as PersonalInfo. Each
 * method binds the request to the callback's owner through RxLife, so results arrive on the main
 * thread and stop with the owner, passes success to the callback, and returns the Disposable. The
 * two methods differ only in base URL and error handler.
 */
package com.mitebex.mobile1.information.api;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import app.evmenex.ZonePersonalErrorLogger;
import app.evmenex.ZonePersonalErrorNotifier;

import rxhttp.RxHttp;

/**
 * 功能：个人中心channel的接口
 */
public class ZonePersonalHttApi extends BaseHttpApi {
    /**
     * Built once from StringChartEncrypt.url_qiu; fetchAuthorSpaceInfo appends authorId to it as
     * given.
     */
    private static final String authorSpaceUrl = StringChartEncrypt.url_qiu + "-news/app/post/author/space/";

    /**
     * post/author/space/${authorId}
     *
     */
    public Disposable fetchPersonalInfo(String authorId, LifecycleCallback<PersonalInfo> callback) {
        // The address comes from getLiveBaseUrl with authorId appended as given.
        String url = getLiveBaseUrl() + "/post/author/space/" + authorId;

        // Failures go to ZonePersonalErrorNotifier, where fetchAuthorSpaceInfo uses
        // ZonePersonalErrorLogger.
        Disposable disposable = getApi(RxHttp.get(url)).asResponse(PersonalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, new ZonePersonalErrorNotifier(callback));
        return disposable;
    }

    public Disposable fetchAuthorSpaceInfo(String authorId, LifecycleCallback<PersonalInfo> callback) {

        Disposable disposable = getApi(RxHttp.get(authorSpaceUrl + authorId)).asResponse(PersonalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, new ZonePersonalErrorLogger(callback));
        return disposable;
    }
}
