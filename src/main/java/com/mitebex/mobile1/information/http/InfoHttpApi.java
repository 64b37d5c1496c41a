/*
 * Builds and sends the news module's HTTP requests with RxHttp. Each method joins getBaseUrl(),
 * the StringChartEncrypt.url_qiu prefix and a fixed path, adds its parameters, passes the request
 * through getApi, parses the reply and subscribes. It returns the Disposable so the caller can
 * cancel the call. Apart from the two log-only config calls, success goes to callback.onSuccess
 * and errors go to a BaseApiErrorHandler built on the same callback. Methods taking a
 * ScopeCallback or LifecycleCallback are bound to callback.getOwner() through RxLife, while
 * ApiCallback and OnUICallback methods only switch delivery to the main thread.
 */
package com.mitebex.mobile1.information.http;

import android.content.Context;
import android.util.Log;
import com.google.gson.Gson;
import com.mitebex.mobile1.base.user.bean.ActRule;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.home.bean.CommentBean;
import com.mitebex.mobile1.information.ui.home.bean.FileDataBean;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.InfoPublishCategoryBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentReqBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentResBean;
import com.mitebex.mobile1.information.ui.home.bean.TabEntity;
import com.mitebex.mobile1.information.ui.home.bean.hot.InfoHotList;
import com.mitebex.mobile1.mission.LineServiceData2;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 资讯接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class InfoHttpApi extends BaseHttpApi {

    /**
     * Log tag used by getSystemConfig and getResourceInfo, which only log their results.
     */
    private static final String TAG = "InfoHttpApi";

    /**
     * Each constant holds only the shared prefix plus a path under -news/app/info. The constants
     * are fixed at class load, while getBaseUrl() is prepended by each method at call time.
     */
    private static final String UPLOAD_FILE_URL = StringChartEncrypt.url_qiu + "-news/app/info/uploadFile";
    private static final String LOAD_NEWS_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadNewsList";
    private static final String LOAD_TABS_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadTabs";
    private static final String QUERY_LABEL_GROUP_URL = StringChartEncrypt.url_qiu + "-news/app/info/queryLabelGroup";
    private static final String QUERY_LABEL_BY_LETTER_URL = StringChartEncrypt.url_qiu + "-news/app/info/queryLabelByLetter";
    private static final String PUBLISH_COMMENT_URL = StringChartEncrypt.url_qiu + "-news/app/info/publishComment";
    private static final String LOAD_COMMENTS_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadComments";
    private static final String LOAD_VIDEO_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadVideoList";
    private static final String LOAD_ACT_RULE_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadActRule";
    private static final String LOAD_HOT_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadHotList";
    private static final String PRAISE_URL = StringChartEncrypt.url_qiu + "-news/app/info/praise";
    private static final String GET_SYSTEM_CONFIG_URL = StringChartEncrypt.url_qiu + "-news/app/info/getSystemConfig";
    private static final String GET_RESOURCE_INFO_URL = StringChartEncrypt.url_qiu + "-news/app/info/getResourceInfo";
    private static final String GET_ECHAT_URL2_URL = StringChartEncrypt.url_qiu + "-news/app/info/getEchatUrl2";
    private static final String LOAD_PUBLISH_CATEGORIES_URL = StringChartEncrypt.url_qiu + "-news/app/info/loadPublishCategories";
    private static final String PUBLISH_NEWS_URL = StringChartEncrypt.url_qiu + "-news/app/info/publishNews";

    /** 调用方：CommunityNewVM */
    public Disposable uploadFile(File file, String fileType, int fileEventType, LifecycleCallback<FileDataBean> callback) {
        // Sends a multipart form with the file under the part name "file" plus the type and event
        // type fields, and parses the payload into FileDataBean. RxLife.asOnMain delivers on the
        // main thread and disposes the call when the owner's lifecycle ends.
        return getApi(RxHttp.postForm(getBaseUrl() + UPLOAD_FILE_URL))
                .addFile("file", file)
                .add("fileType", fileType)
                .add("fileEventType", fileEventType)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoNewsListVM */
    public Disposable loadNewsList(Object fromCache, Object tabId, Object categoryId, Object sportType, Object targetId, Object mediaType, Map<String, ?> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // The five filters are added as query parameters, and because they are Object-typed a
        // number or a string both work; every entry of params is added after them. The empty
        // anonymous ResponseParser subclass keeps the full generic type
        // ResponseListBean<InfoNews>, which a Class literal cannot express.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_NEWS_LIST_URL))
                .add("tabId", tabId)
                .add("categoryId", categoryId)
                .add("sportType", sportType)
                .add("targetId", targetId)
                .add("mediaType", mediaType)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<InfoNews>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoTabVM */
    public Disposable loadTabs(ScopeCallback<TabEntity> callback) {
        // Sends no parameters, and the whole tab set comes back parsed as one TabEntity.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_TABS_URL))
                .asResponse(TabEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TagSortGroupVM */
    public Disposable queryLabelGroup(String matchId, String keys, ScopeCallback<String> callback) {
        // The payload is handed to the callback as a raw String, so any further parsing is up to
        // the caller.
        return getApi(RxHttp.get(getBaseUrl() + QUERY_LABEL_GROUP_URL))
                .add("matchId", matchId)
                .add("keys", keys)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TagSortGroupVM */
    public Disposable queryLabelByLetter(String matchId, String letter, ScopeCallback<List<IndexLableLetterBean>> callback) {
        // asResponseList parses the payload as a list, so the callback receives a List of
        // IndexLableLetterBean rather than one bean.
        return getApi(RxHttp.get(getBaseUrl() + QUERY_LABEL_BY_LETTER_URL))
                .add("matchId", matchId)
                .add("letter", letter)
                .asResponseList(IndexLableLetterBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommentVM */
    public Disposable publishComment(String targetId, String parentId, String categoryId, String content, ApiCallback<PublishCommentResBean> callback) {
        // Form-encoded variant that sends four text fields. It uses only observeOn for the main
        // thread, so the result still reaches the callback after the screen that started it is
        // gone unless the caller disposes the returned Disposable.
        return getApi(RxHttp.postForm(getBaseUrl() + PUBLISH_COMMENT_URL))
                .add("targetId", targetId)
                .add("parentId", parentId)
                .add("categoryId", categoryId)
                .add("content", content)
                .asResponse(PublishCommentResBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PublishCommentVM。评论的全部字段与附图地址，JSON 请求体 */
    public Disposable publishComment(PublishCommentReqBean bean, List<String> imgUrls, ScopeCallback<PublishCommentResBean> callback) {
        // Uses the same endpoint as the form variant but sends a JSON body. A new Gson serialises
        // the bean, addAll merges its top-level fields into the body, and then imgUrls is added as
        // a list value.
        return getApi(RxHttp.postJson(getBaseUrl() + PUBLISH_COMMENT_URL))
                .addAll(new Gson().toJson(bean))
                .add("imgUrls", imgUrls)
                .asResponse(PublishCommentResBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommentVM */
    public Disposable loadComments(String targetId, String categoryId, int page, int pageSize, ApiCallback<CommentBean> callback) {
        // Page and pageSize are passed unchanged. Like the form publishComment, delivery is on the
        // main thread but not tied to any lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_COMMENTS_URL))
                .add("targetId", targetId)
                .add("categoryId", categoryId)
                .add("page", page)
                .add("pageSize", pageSize)
                .asResponse(CommentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoVideoListVM */
    public Disposable loadVideoList(Object fromCache, Object tabId, Object categoryId, Object sportType, Object targetId, Object mediaType, Map<String, ?> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Takes the same parameters and uses the same parsing as loadNewsList, but calls the video
        // list path.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_VIDEO_LIST_URL))
                .add("tabId", tabId)
                .add("categoryId", categoryId)
                .add("sportType", sportType)
                .add("targetId", targetId)
                .add("mediaType", mediaType)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<InfoNews>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoHotListVM */
    public Disposable loadActRule(ScopeCallback<ActRule> callback) {
        // Fetches the activity rule as one ActRule and binds the call to the owner's lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_ACT_RULE_URL))
                .asResponse(ActRule.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoHotListVM */
    public Disposable loadHotList(boolean fromCache, Object categoryId, Object mediaType, Object sportType, Object targetId, Map<String, ?> params, ScopeCallback<InfoHotList> callback) {
        // Sends four filters and then params, with no tabId, unlike the news and video lists. The
        // reply is parsed as one InfoHotList object rather than a paged ResponseListBean.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_HOT_LIST_URL))
                .add("categoryId", categoryId)
                .add("mediaType", mediaType)
                .add("sportType", sportType)
                .add("targetId", targetId)
                .addAll(params)
                .asResponse(InfoHotList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoPraisePresenter */
    public Disposable praise(String id, OnUICallback<Response> callback) {
        // asClass parses the whole body into Response, so the callback receives the full response
        // object rather than a typed payload.
        return getApi(RxHttp.postForm(getBaseUrl() + PRAISE_URL))
                .add("id", id)
                .asClass(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InitDataManager */
    public Disposable getSystemConfig() {
        // Takes no callback: the raw body is only written to the debug log and a failure only to
        // the warning log, so no other code observes the result.
        return getApi(RxHttp.get(getBaseUrl() + GET_SYSTEM_CONFIG_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "getSystemConfig: " + data), error -> Log.w(TAG, "getSystemConfig failed", error));
    }

    /** 调用方：InitDataManager */
    public Disposable getResourceInfo(Context appContext) {
        // Follows the same log-only pattern as getSystemConfig, on the resource info path.
        return getApi(RxHttp.get(getBaseUrl() + GET_RESOURCE_INFO_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "getResourceInfo: " + data), error -> Log.w(TAG, "getResourceInfo failed", error));
    }

    /** 调用方：InitDataManager */
    public Disposable getEchatUrl2(ApiCallback<LineServiceData2> callback) {
        // Parses the payload into LineServiceData2 and delivers it on the main thread, without
        // lifecycle binding.
        return getApi(RxHttp.get(getBaseUrl() + GET_ECHAT_URL2_URL))
                .asResponse(LineServiceData2.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PublishBaseActivity。发文章、发视频时可选的分类 */
    public Disposable loadPublishCategories(LifecycleCallback<List<InfoPublishCategoryBean>> callback) {
        // Parses a List of InfoPublishCategoryBean and binds the call to the owner, so the
        // callback is skipped once the owner is destroyed.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_PUBLISH_CATEGORIES_URL))
                .asResponseList(InfoPublishCategoryBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PublishArticleActivity、PublishVideoVM。发布一篇资讯（文章或视频），参数为 JSON 请求体 */
    public Disposable publishNews(Map<String, ?> params, LifecycleCallback<String> callback) {
        // Every map entry becomes a top-level field of the JSON body, and the reply payload is
        // returned as a String.
        return getApi(RxHttp.postJson(getBaseUrl() + PUBLISH_NEWS_URL))
                .addAll(params)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
