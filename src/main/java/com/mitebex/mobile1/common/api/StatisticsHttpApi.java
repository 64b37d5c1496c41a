/*
 * Sends three statistics requests: fetching server time, recording a share and reporting an
 * integral look. Each builds its URL from getBaseUrl() plus a path below, wraps the RxHttp request
 * with getApi, subscribes, and returns the Disposable so the caller can cancel it. Success goes
 * straight to the ApiCallback. Errors go through a dedicated OnError handler, which calls back
 * into a static notify method here, then through a report method to callback.onFailed. Anything
 * thrown in that path escapes unchecked via rethrow.
 */
package com.mitebex.mobile1.common.api;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * @description： 统计http返回获取
 */

public class StatisticsHttpApi extends BaseHttpApi {
    /**
     * Relative path; each request prefixes it with getBaseUrl() when it is built.
     */
    private static final String timeUrl = StringChartEncrypt.url_qiu + "-support/app/time";
    private static final String shareAddUrl = StringChartEncrypt.url_qiu + "-news/share/add";
    public static final String integralLookUrl = StringChartEncrypt.url_qiu + "-news/integral/app/look";

    public Disposable fetchServerTime(int time, ApiCallback<Response<String>> callback) {
        // time is sent twice, in the query string and as a form field; time 5 gives
        // .../app/time?time=5 plus a form field time=5.
        return getApi(RxHttp.postForm(getBaseUrl() + timeUrl + "?time=" + time))
                .add("time", time)
                .asClass(Response.class)
                .subscribe(response -> notifyTimeSuccess(callback, response), new StatisticsApiCallbackHandler(callback));
    }

    /**
     * Passes the raw Response through with no unwrapping.
     */
    private static void notifyTimeSuccess(ApiCallback callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * The catch lets checked exceptions thrown by onFailed escape without a throws clause.
     */
    public static final void notifyTimeFailure(ApiCallback callback, ErrorInfo error) {
        try {
            reportTimeFailure(callback, error);
        } catch (Throwable error2) {
            throw rethrow(error2);
        }
    }

    private static void reportTimeFailure(ApiCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    public Disposable addShare(String newsId, String type, ApiCallback<String> callback) {
        // Stays empty if building the JSON fails, and the request is still sent with an empty
        // x-user-header.
        String header = "";
        try {
            JSONObject object = new JSONObject();
            object.put("uid", getUidStr());
            header = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // uid, newsId and type become path segments; newsId 42 and type 1 give
        // .../share/add/<uid>/42/1.
        return getApi(RxHttp.postForm(getBaseUrl() + shareAddUrl + "/" + getUidStr() + "/" + newsId + "/" + type))
                .addHeader("x-user-header", header)
                .asClass(String.class)
                .subscribe(callback::onSuccess
                        , new StatisticsApiFailureHandler(callback));
    }

    /**
     * 上报已经看过的积分
     *
     * @param newsId     新闻id
     * @param ciphertext 密文
     * @param timestamp  时间戳
     */
    public Disposable recordIntegralLook(String newsId,
                                         String ciphertext,
                                         String timestamp,
                                         ApiCallback<String> callback) {
        String header = "";
        try {
            JSONObject object = new JSONObject();
            object.put("uid", getUidStr());
            header = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // newsId, ciphertext and timestamp are added as request parameters, not path segments.
        return getApi(RxHttp.get(getBaseUrl() + integralLookUrl))
                .addHeader("x-user-header", header)
                .add("newsId", newsId)
                .add("ciphertext", ciphertext)
                .add("timestamp", timestamp)
                .asClass(String.class)
                .subscribe(callback::onSuccess, new StatisticsApiErrorHandler(callback));
    }

    /**
     * Same pattern as notifyTimeFailure; StatisticsApiFailureHandler calls this for addShare
     * errors.
     */
    public static final void notifyShareFailure(ApiCallback callback, ErrorInfo error) {
        try {
            reportShareFailure(callback, error);
        } catch (Throwable error2) {
            throw rethrow(error2);
        }
    }

    private static void reportShareFailure(ApiCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * StatisticsApiErrorHandler calls this for recordIntegralLook errors.
     */
    public static final void notifyLookFailure(ApiCallback callback, ErrorInfo error) {
        try {
            reportLookFailure(callback, error);
        } catch (Throwable error2) {
            throw rethrow(error2);
        }
    }

    private static void reportLookFailure(ApiCallback callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable propagates
        // unchanged; callers write throw rethrow(...) so the compiler sees the path end there.
        throw (T) thrown;
    }

}
