/*
 * Exposes match data to other modules through a routed provider. The three preload methods run one
 * request, wrap its reply in PreloaderResult and block the calling thread until a value is ready;
 * an error or a stream that ends with no item both give PreloaderResult.failure(). The other three
 * methods build the default score-list params and post them. Each maps the string reply through a
 * response function on the io scheduler and passes the result to a static callback on the main
 * thread. Errors go to one of three OnError classes, which call back into the static on*Error
 * hooks here.
 */
package com.mitebex.mobile1.score.component.provider;

import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.provider.IMatchProvider;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MatchListExtendsResponseFunction;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MatchListOdsResponseFunction;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MatchListResponseFunction;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MatchListStaticInfoResponseFunction;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 业务通过IProvider来请求其他模块暴露出来的数据
 */
@Route(path = "/MATCH/match_service")
public class MatchProviderImpl implements IMatchProvider {

    /**
     * The single HTTP helper for this instance, used by every request method; each RxHttp builder
     * goes through getApi before the typed response is asked for.
     */
    MatchHttpApi matchApi = new MatchHttpApi();


    @Override
    public void init(Context context) {
    }

    /**
     * Wraps the Integer reply in PreloaderResult.success; PreloaderResult.failure() is passed as the
     * fallback value.
     */
    @Override
    public PreloaderResult preloadMatchById(long id) {
        // String.format puts the id into tipsUrl. blockingFirst holds the caller until the first
        // mapped item arrives. The caller gets the fallback when an error is replaced by
        // onErrorReturnItem or when the stream completes with no item.
        return matchApi.getApi(RxHttp.get(String.format(MatchHttpApi.tipsUrl, id))).asResponse(Integer.class)
                .map(new Function<Integer, PreloaderResult<Integer>>() {
                    @Override
                    public PreloaderResult<Integer> apply(@NonNull Integer integer) {
                        return PreloaderResult.success(integer);
                    }
                }).onErrorReturnItem(PreloaderResult.failure()).blockingFirst(PreloaderResult.failure());
    }

    @Override
    public PreloaderResult preloadMatchByType(int sportType) {
        // Same blocking pattern as preloadMatchById, but fetchMatchItem supplies the request for
        // the given sport type.
        return matchApi.fetchMatchItem(sportType).map(new Function<MatchItemBean, PreloaderResult<MatchItemBean>>() {
            @Override
            public PreloaderResult<MatchItemBean> apply(@NonNull MatchItemBean matchItemBean) {
                return PreloaderResult.success(matchItemBean);
            }
        }).onErrorReturnItem(PreloaderResult.failure()).blockingFirst(PreloaderResult.failure());
    }

    @Override
    public PreloaderResult preloadMatchList() {
        // Params come from the default score-list request, the same builder the three non-blocking
        // methods below use.
        Map<String, Object> params = ScoreListUtil.buildParams(ScoreListUtil.defaultRequest());
        // subscribeOn puts the network call and both maps on the io scheduler, but blockingFirst
        // still makes the calling thread wait for the wrapped reply or the failure fallback.
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.recoupQueryAllByStatusUrl)).addAll(params).asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListResponseFunction(true, 1))
                .map(new Function<MatchScheduleTodayResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<MatchScheduleTodayResponse> apply(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                        return PreloaderResult.success(matchScheduleTodayResponse);
                    }
                }).onErrorReturnItem(PreloaderResult.failure()).blockingFirst(PreloaderResult.failure());
    }

    @Override
    public void clearMatchCache() {
        Map<String, Object> params = ScoreListUtil.buildParams(ScoreListUtil.defaultRequest());
        // Posts the default params to the static-info endpoint. The parsed reply is delivered on
        // the main thread, and any error goes to StaticInfoErrorHandler. The Disposable from
        // subscribe is not kept, so nothing here cancels the request.
        matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListInfoUrl)).addAll(params).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListStaticInfoResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MatchProviderImpl::cacheStaticInfo, new StaticInfoErrorHandler());
    }

    private static void cacheStaticInfo(MatchListStaticInfoResponse staticInfoResponse) throws Exception {

    }

    @Override
    public void refreshMatches() {
        Map<String, Object> params = ScoreListUtil.buildParams(ScoreListUtil.defaultRequest());
        // Posts to the odds list endpoint. The parsed result reaches cacheOdsResponse on the main
        // thread, and errors go to OdsErrorHandler.
        matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListOUrl)).addAll(params).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListOdsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(MatchProviderImpl::cacheOdsResponse, new OdsErrorHandler());
    }

    /**
     * Stores the request time only when the reply holds at least one entry. A null response, or a
     * null or empty dataList, leaves the stored time unchanged.
     */
    private static void cacheOdsResponse(MatchListOdsResponse matchOdsBean) throws Exception {
        if (matchOdsBean != null) {
            HashMap<Integer, MatchOdsBean> dataList = matchOdsBean.dataList;
            if (dataList != null && dataList.size() > 0) {
                // Writes the same slot 1 that cacheExtendsResponse writes, so the time is set by
                // whichever of the two non-empty replies is handled last.
                MatchExtendsRepository.saveLastRequestTime(1, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void reloadMatches() {
        Map<String, Object> params = ScoreListUtil.buildParams(ScoreListUtil.defaultRequest());
        // Posts to the extends list endpoint. The result reaches cacheExtendsResponse on the main
        // thread, and errors go to ExtendsErrorHandler.
        matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.appMatchListExtendsUrl)).addAll(params).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListExtendsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(MatchProviderImpl::cacheExtendsResponse, new ExtendsErrorHandler());
    }

    /**
     * Follows the same rule as cacheOdsResponse for extends data: a time is saved only for a
     * non-empty map.
     */
    private static void cacheExtendsResponse(MatchListExtendsResponse matchExtendsMap) throws Exception {
        if (matchExtendsMap != null) {
            HashMap<Integer, MatchExtendsEntity> dataList = matchExtendsMap.dataList;
            if (dataList != null && dataList.size() > 0) {
                MatchExtendsRepository.saveLastRequestTime(1, System.currentTimeMillis());
            }
        }
    }

    public static void onStaticInfoError(ErrorInfo e) {

    }

    public static void onOdsError(ErrorInfo e) {

    }

    public static void onExtendsError(ErrorInfo e) {

    }


}
