/*
 * Sends client reports and loads banners over RxHttp through BaseHttpApi's getApi. reportBandwidth
 * posts JSON and discards both result and error, while getBanners builds an Observable on the IO
 * scheduler and fetchBanners subscribes to it on the main thread, routing success and ErrorInfo
 * failures to an ApiCallback. The static helpers and nested OnError classes adapt those outcomes
 * to the callback.
 */
package com.mitebex.mobile1.config.api;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.utils.GreenAnchorFillerUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 描述: 公用接口
 */
public class CommonApi extends BaseHttpApi {

    /**
     * bandwidthUrl is appended to getBaseUrl(), while bannerUrl is passed to RxHttp as it stands.
     */
    public static final String bandwidthUrl = StringChartEncrypt.url_qiu + "-support/client/live/source/bandwidth/report";
    public static final String bannerUrl = StringChartEncrypt.url_qiu + "-news/v2/banner/find/position";
    public void reportBandwidth(int liveType, int anchorId, int matchId, String tournamentId, long bandwidth) {
        // anchorId is only added when non-zero; every other field is always sent. The Disposable
        // is not returned, so callers cannot cancel the report.
        getApi(RxHttp.postJson(getBaseUrl() + bandwidthUrl))
                .add("bandwidthConsumption", bandwidth)
                .add("deviceId", AppUtils.getDeviceId())
                .add("liveType", liveType)
                .add("matchId", matchId)
                .add("anchorId", anchorId, anchorId != 0)
                .add("tournamentId", tournamentId)
                .add("userId", LoginManager.getUid2())
                .asResponse(String.class)
                .subscribe(response -> {
                }, new CommonApiErrorHandler());
    }

    /**
     * Nothing is sent until subscribed; the request then runs on SchedulersUtils.io().
     */
    public Observable<List<CommonBannerInfo>> getBanners(int position) {
        return getApi(RxHttp.get(bannerUrl))
                .add("client", "APP/H5")
                .add("position", position)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.io());

    }

    /**
     * Disposing the returned Disposable stops delivery to the callback.
     */
    public Disposable fetchBanners(int position, ApiCallback<List<CommonBannerInfo>> callback) {
        return getBanners(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerInfo -> deliverSuccess(callback, bannerInfo), new CommonApiCallbackErrorHandler(callback));
    }

    private static void deliverSuccess(ApiCallback callback, List obj) throws Exception {
        callback.onSuccess(obj);
    }

    private static void deliverFailure(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void ignoreBandwidthError(ErrorInfo e) {

    }

    /**
     * Exceptions thrown by the callback are rethrown unchecked through Exceptions.propagate, so
     * they surface in RxJava rather than being lost.
     */
    private static void deliverFailureSafely(ApiCallback callback, ErrorInfo e) {
        try {
            deliverFailure(callback, e);
        } catch (Throwable it) {
            throw Exceptions.propagate(it);
        }
    }

    private static final class CommonApiCallbackErrorHandler implements OnError {

        private final ApiCallback callback;

        CommonApiCallbackErrorHandler(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void handleError(ErrorInfo e) {
            deliverFailureSafely(callback, e);
        }
    }

    private static final class CommonApiErrorHandler implements OnError {

        CommonApiErrorHandler() {
        }

        @Override
        public final void handleError(ErrorInfo e) {
            // Bandwidth report errors end here with no effect, so a failed report is neither
            // retried nor surfaced.
            ignoreBandwidthError(e);
        }
    }
}
