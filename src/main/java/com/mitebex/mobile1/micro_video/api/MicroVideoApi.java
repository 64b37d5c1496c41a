/*
 * Network calls for short videos. Each API endpoint URL is getBaseUrl() plus a constant made of
 * one shared prefix and a "-news/app/video/" path. Each request passes through getApi, is parsed,
 * and delivers its result or error to the caller's callback. Most calls are bound with RxLife to
 * the callback's owner and delivered on the main thread. addLike and addCollect only switch to the
 * main thread and are not bound to a lifecycle. download instead fetches a file with a plain
 * OkHttpClient on the io scheduler and writes it to a local path.
 */
package com.mitebex.mobile1.micro_video.api;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleDownloadCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONArray;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 小视频接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class MicroVideoApi extends BaseHttpApi {

    /** MicroVideoVM：把 uri 的内容下载到 localPath，成功时回调 localPath */
    public Disposable download(String uri, String localPath, LifecycleDownloadCallback<String> callback) {
        // fromCallable runs the blocking download once per subscription, on the io thread chosen
        // below.
        return Observable.fromCallable(() -> {
                    Request request = new Request.Builder().url(uri).build();
                    // Creates a new OkHttpClient per call. Try-with-resources closes the response
                    // whether the copy succeeds or throws.
                    try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                        // A non-2xx status or a missing body becomes an IOException, which reaches
                        // the callback's error handler.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("download failed: HTTP " + response.code());
                        }
                        File file = new File(localPath);
                        File dir = file.getParentFile();
                        // Missing parent folders are created first, because the FileOutputStream
                        // below would fail without them.
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }
                        // Copies in 8 KB chunks until read returns -1, so the whole body is never
                        // held in memory at once.
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // callback.onSuccess receives this local path.
                        return localPath;
                    }
                })
                .subscribeOn(Schedulers.io())
                .as(RxLife.<String>asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * All endpoint paths share this prefix, so changing it moves every call in this class.
     */
    private static final String GET_HOME_VIDEOS_URL = StringChartEncrypt.url_qiu + "-news/app/video/getHomeVideos";
    private static final String DELETE_VIDEO_URL = StringChartEncrypt.url_qiu + "-news/app/video/deleteVideo";
    private static final String FOLLOW_USER_URL = StringChartEncrypt.url_qiu + "-news/app/video/followUser";
    private static final String UNFOLLOW_USER_URL = StringChartEncrypt.url_qiu + "-news/app/video/unfollowUser";
    private static final String ADD_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/video/addLike";
    private static final String CANCEL_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/video/cancelLike";
    private static final String ADD_COLLECT_URL = StringChartEncrypt.url_qiu + "-news/app/video/addCollect";
    private static final String CANCEL_COLLECT_URL = StringChartEncrypt.url_qiu + "-news/app/video/cancelCollect";
    private static final String GET_AUTHOR_VIDEOS_URL = StringChartEncrypt.url_qiu + "-news/app/video/getAuthorVideos";

    /** 调用方：MicroVideoHomeVM、MicroVideoVM */
    public Disposable getHomeVideos(Map<String, ?> params, JSONArray jsonArray, ScopeCallback<ResponseListBean<MicroVideo>> callback) {
        // The map entries and the jsonArray value are sent together as parameters of one GET
        // request.
        return getApi(RxHttp.get(getBaseUrl() + GET_HOME_VIDEOS_URL))
                .addAll(params)
                .add("jsonArray", jsonArray)
                .asParser(new ResponseParser<ResponseListBean<MicroVideo>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoVM */
    public Disposable deleteVideo(String videoId, ScopeCallback<Response> callback) {
        // Form POST with a single videoId field. The raw Response is handed back for the caller to
        // inspect.
        return getApi(RxHttp.postForm(getBaseUrl() + DELETE_VIDEO_URL))
                .add("videoId", videoId)
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoVM */
    public Disposable followUser(String userId, ScopeCallback<Response> callback) {
        // Follow and unfollow differ only in URL, and both send the id as "userId".
        return getApi(RxHttp.postForm(getBaseUrl() + FOLLOW_USER_URL))
                .add("userId", userId)
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoVM */
    public Disposable unfollowUser(String userId, ScopeCallback<Response> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + UNFOLLOW_USER_URL))
                .add("userId", userId)
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoReleasePresenter、MicroVideoVM */
    public Disposable addLike(String videoId, ApiCallback<Response> callback) {
        // This call is delivered on the main thread but not tied to an owner. onSuccess can
        // therefore still run after the caller's screen is gone unless the returned Disposable is
        // disposed.
        return getApi(RxHttp.postForm(getBaseUrl() + ADD_LIKE_URL))
                .add("videoId", videoId)
                .asClass(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoVM */
    public Disposable cancelLike(String videoId, ScopeCallback<Response> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + CANCEL_LIKE_URL))
                .add("videoId", videoId)
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoReleasePresenter、MicroVideoVM */
    public Disposable addCollect(String videoId, ApiCallback<Response> callback) {
        // Delivered the same way as addLike: on the main thread, with no lifecycle binding.
        return getApi(RxHttp.postForm(getBaseUrl() + ADD_COLLECT_URL))
                .add("videoId", videoId)
                .asClass(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoVM */
    public Disposable cancelCollect(String videoId, ScopeCallback<Response> callback) {
        // Uses a lifecycle-bound ScopeCallback, unlike addCollect.
        return getApi(RxHttp.postForm(getBaseUrl() + CANCEL_COLLECT_URL))
                .add("videoId", videoId)
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MicroVideoReleasePresenter、MicroVideoVM */
    public Disposable getAuthorVideos(Map<String, ?> map, ScopeCallback<ResponseListBean<MicroVideo>> callback) {
        // All query parameters come from the caller's map; nothing is added here.
        return getApi(RxHttp.get(getBaseUrl() + GET_AUTHOR_VIDEOS_URL))
                .addAll(map)
                .asParser(new ResponseParser<ResponseListBean<MicroVideo>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
