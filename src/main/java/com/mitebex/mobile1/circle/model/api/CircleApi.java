/*
 * Builds three GET requests for circle data on top of BaseHttpApi. Each one joins getBaseUrl()
 * with a path constant and parses the response into the named bean. RxLife ties the subscription
 * to the lifecycle of the callback owner and delivers on the main thread, and failures go to
 * BaseApiErrorHandler. The returned Disposable lets the caller cancel a request early.
 */
package com.mitebex.mobile1.circle.model.api;

import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 圈子接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class CircleApi extends BaseHttpApi {

    /**
     * Each path is the shared StringChartEncrypt.url_qiu prefix followed by a fixed suffix; the
     * request URL is the base URL plus this path.
     */
    private static final String GET_HOT_CIRCLES_URL = StringChartEncrypt.url_qiu + "-news/app/circle/getHotCircles";
    private static final String GET_COMMUNITY_CIRCLE_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/circle/getCommunityCircleList";
    private static final String GET_CIRCLE_INFO_URL = StringChartEncrypt.url_qiu + "-news/app/circle/getCircleInfo";

    /** 调用方：CircleSelectVM、CommunityHotVM */
    public Disposable getHotCircles(ScopeCallback<List<CircleHotItemBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_HOT_CIRCLES_URL))
                .asResponseList(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CircleVM */
    public Disposable getCommunityCircleList(boolean isFromCache, Map<String, ?> paramsMap, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Every entry of paramsMap becomes a query parameter. The anonymous ResponseParser
        // subclass keeps the full generic type, so both the list wrapper and its items are parsed.
        return getApi(RxHttp.get(getBaseUrl() + GET_COMMUNITY_CIRCLE_LIST_URL))
                .addAll(paramsMap)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CircleDetailActivity */
    public Disposable getCircleInfo(long id, LifecycleCallback<CircleHotItemBean> callback) {
        // The id is sent as the id query parameter, and the reply is parsed as one bean rather
        // than a list.
        return getApi(RxHttp.get(getBaseUrl() + GET_CIRCLE_INFO_URL))
                .add("id", id)
                .asResponse(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
