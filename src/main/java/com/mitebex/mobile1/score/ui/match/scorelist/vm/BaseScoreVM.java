/*
 * Base view model for score lists. Each request method POSTs JSON to one match endpoint through
 * the shared MatchHttpApi. It subscribes on the io scheduler, reads the reply as a list of strings
 * and maps it through a matching Function into a typed response. Only loadEventList subscribes
 * here; it posts the result or the error into eventListData, tagged with the refresh type. The
 * other request methods return Observables for subclasses to combine. parseSportType and
 * getStatusFilter read typed values from a request map, with fixed defaults.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

@SuppressWarnings("unchecked")
public abstract class BaseScoreVM extends BaseViewModel {

    /**
     * Shared by every request builder below; each one wraps its RxHttp call through getApi.
     */
    protected MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<MatchListPeriodAndStatsResponse> periodAndStatsData = new LiveDataWrap<>();
    public LiveDataWrap<MatchListOdsResponse> oddsData = new LiveDataWrap<>();

    public LiveDataWrap<MatchListStaticInfoResponse> staticInfoData = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> extendsData = new LiveDataWrap<>();

    /**
     * Filled only by loadEventList, through a success path and an error path, each carrying the
     * RefreshType so observers can tell which refresh produced it.
     */
    public LiveDataWrap<MatchEventListResponse> eventListData = new LiveDataWrap<>();

    public BaseScoreVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A non-null map from the caller is changed in place: userId and isFormated are added to it.
     */
    public void loadEventList(Map<String, Object> param, final RefreshType refreshType) {
        if (param == null) {
            param = new HashMap<>();
        }
        // userId is sent only for a positive uid; a null or 0 uid leaves the key out.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0L) {
            param.put("userId", BaseHttpApi.getUid());
        }
        param.put("isFormated", 1);
        // The result arrives on the main thread. Success goes to onEventListLoaded, and errors go
        // to BaseScoreErrorHandler, which gets this view model and the same refreshType.
        onScopeStart(requestEventList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onEventListLoaded(refreshType, response),
                        new BaseScoreErrorHandler(BaseScoreVM.this, refreshType)));
    }

    protected Observable<MatchEventListResponse> requestEventList(Map<String, Object> param) {
        // The map is sent as the JSON body, and MatchEventListResponseFunction turns the raw
        // string list into the typed response.
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchFollowEventsUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchEventListResponseFunction());
    }

    protected Observable<MatchListOdsResponse> requestOdds(Map<String, Object> param) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListOUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListOdsResponseFunction());
    }

    protected Observable<MatchListPeriodAndStatsResponse> requestPeriodAndStats(Map<String, Object> param) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListPeriodUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListPeriodAndStatsResponseFunction());
    }

    /**
     * Defaults to 1. A value that is not an Integer, such as the String "2", throws
     * ClassCastException, which is logged and caught, so 1 is returned.
     */
    protected int parseSportType(Map<String, Object> param) {
        int sportType = 1;
        try {
            if (param.get("sportType") != null) {
                sportType = (Integer) param.get("sportType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    protected Observable<MatchListStaticInfoResponse> requestStaticInfo(Map<String, Object> param) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListInfoUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListStaticInfoResponseFunction());
    }

    protected Observable<MatchListExtendsResponse> requestExtends(Map<String, Object> param) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListExtendsUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListExtendsResponseFunction());
    }

    /**
     * Returns an empty string when the key is missing; a non-String value is logged and also gives
     * an empty string.
     */
    protected String getStatusFilter(Map<String, Object> param) {
        String status = "";

        try {
            if (param.get("status") != null) {
                status = (String) param.get("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private void onEventListLoaded(RefreshType refreshType, MatchEventListResponse response) throws Exception {
        if (response != null && response.dataList != null) {
            response.dataList.size();
        }
        // The response is posted even when it is null, so observers must handle null data.
        eventListData.setDataWithTag(response, refreshType);
    }

    private void onEventListError(RefreshType refreshType, ErrorInfo errorInfo) throws Exception {
        eventListData.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }

    /**
     * The public static entry point to the private onEventListError. It turns any checked
     * exception into an unchecked throw, so callers need no throws clause.
     */
    public static void dispatchEventListError(BaseScoreVM viewModel, RefreshType refreshType, ErrorInfo errorInfo) {
        try {
            viewModel.onEventListError(refreshType, errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
