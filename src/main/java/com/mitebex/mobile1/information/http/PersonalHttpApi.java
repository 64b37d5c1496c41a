/*
 * Sends the personal-space requests: profile, report and block reasons, reports, and the paged
 * lists of a user's posts, comments, footprints, collections and published or audited news. Each
 * method joins getBaseUrl(), the StringChartEncrypt.url_qiu prefix and a path under
 * -news/app/personal, adds its parameters, passes the request through getApi and subscribes,
 * returning the Disposable. Paged lists take extra values through a params map and parse into a
 * ResponseListBean of the item type via an anonymous ResponseParser subclass. ScopeCallback and
 * LifecycleCallback methods are tied to the owner's lifecycle with RxLife, while ApiCallback and
 * OnUICallback methods only move delivery to the main thread.
 */
package com.mitebex.mobile1.information.http;

import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.ui.personal.bean.community.ReportAuthorReason;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoCommentBean;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 个人空间（资讯、帖子）接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class PersonalHttpApi extends BaseHttpApi {

    /**
     * Each constant holds only the prefix and path, and getBaseUrl() is prepended when a method
     * runs. loadComments in this class shares its method name with InfoHttpApi.loadComments but
     * calls a different path.
     */
    private static final String GET_PERSONAL_INFO_URL = StringChartEncrypt.url_qiu + "-news/app/personal/getPersonalInfo";
    private static final String GET_REPORT_REASON_TYPES_URL = StringChartEncrypt.url_qiu + "-news/app/personal/getReportReasonTypes";
    private static final String GET_REPORT_REASONS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/getReportReasons";
    private static final String REPORT_AUTHOR_URL = StringChartEncrypt.url_qiu + "-news/app/personal/reportAuthor";
    private static final String GET_REPORT_AUTHOR_REASONS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/getReportAuthorReasons";
    private static final String REPORT_COMMENT_URL = StringChartEncrypt.url_qiu + "-news/app/personal/reportComment";
    private static final String GET_BLOCK_REASONS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/getBlockReasons";
    private static final String LOAD_RELEASED_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadReleasedPosts";
    private static final String LOAD_ANCHOR_DYNAMICS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadAnchorDynamics";
    private static final String LOAD_COLLECTED_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadCollectedPosts";
    private static final String REPLY_TO_POST_URL = StringChartEncrypt.url_qiu + "-news/app/personal/replyToPost";
    private static final String LOAD_REPLIED_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadRepliedPosts";
    private static final String LOAD_POST_HISTORY_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadPostHistory";
    private static final String LOAD_COMMENTS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadComments";
    private static final String REQUEST_FOOTPRINT_URL = StringChartEncrypt.url_qiu + "-news/app/personal/requestFootprint";
    private static final String LOAD_FOOTPRINTS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadFootprints";
    private static final String LOAD_AUDIT_NEWS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadAuditNews";
    private static final String REQUEST_COLLECTION_URL = StringChartEncrypt.url_qiu + "-news/app/personal/requestCollection";
    private static final String LOAD_COLLECTED_NEWS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadCollectedNews";
    private static final String LOAD_PUBLISHED_NEWS_URL = StringChartEncrypt.url_qiu + "-news/app/personal/loadPublishedNews";

    /** 调用方：CommunityNewVM、InfoHotListFragment、InfoZonePublishFragment */
    public Disposable getPersonalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        // Parses the reply for the given userId into PersonalInfo. Delivery is on the main thread
        // but not tied to a lifecycle, so a caller whose screen may close first should dispose the
        // returned Disposable.
        return getApi(RxHttp.get(getBaseUrl() + GET_PERSONAL_INFO_URL))
                .add("userId", userId)
                .asResponse(PersonalInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：NewsTextDetailVM、NewsTextDetailVMLollipop */
    public Disposable getReportReasonTypes(ApiCallback<List<ReportAuthorReason>> callback) {
        // The four reason lookups in this class all parse into a List of ReportAuthorReason and
        // differ only by path.
        return getApi(RxHttp.get(getBaseUrl() + GET_REPORT_REASON_TYPES_URL))
                .asResponseList(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：NewsCommentBlockProvider、NewsTextDetailVM、NewsTextDetailVMLollipop */
    public Disposable getReportReasons(ApiCallback<List<ReportAuthorReason>> callback) {
        // Same shape as getReportReasonTypes, on the reasons path.
        return getApi(RxHttp.get(getBaseUrl() + GET_REPORT_REASONS_URL))
                .asResponseList(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoCommentVM、NewsTextDetailVM、NewsTextDetailVMLollipop */
    public Disposable reportAuthor(Object reason, String describe, Object id, int item_id, ApiCallback<Response> callback) {
        // Sends a form post where reason and id are Object-typed, so a number or a string both
        // work, and item_id is an int. The whole body is parsed into Response rather than a typed
        // payload.
        return getApi(RxHttp.postForm(getBaseUrl() + REPORT_AUTHOR_URL))
                .add("reason", reason)
                .add("describe", describe)
                .add("id", id)
                .add("item_id", item_id)
                .asClass(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoCommentVM、NewsVideoDetailVM */
    public Disposable getReportAuthorReasons(ApiCallback<List<ReportAuthorReason>> callback) {
        // Author report reasons, parsed like the other reason lookups.
        return getApi(RxHttp.get(getBaseUrl() + GET_REPORT_AUTHOR_REASONS_URL))
                .asResponseList(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：NewsCommentBlockProvider */
    public Disposable reportComment(Object reason, String id, Object id2, int blockType, LifecycleCallback<Response> callback) {
        // Sends the reason, both ids and the int blockType as form fields. Unlike reportAuthor it
        // takes a LifecycleCallback, so the call is disposed once the owner is destroyed.
        return getApi(RxHttp.postForm(getBaseUrl() + REPORT_COMMENT_URL))
                .add("reason", reason)
                .add("id", id)
                .add("id2", id2)
                .add("blockType", blockType)
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：NewsCommentBlockProvider */
    public Disposable getBlockReasons(ApiCallback<List<ReportAuthorReason>> callback) {
        // Block reasons, parsed like the report reasons.
        return getApi(RxHttp.get(getBaseUrl() + GET_BLOCK_REASONS_URL))
                .asResponseList(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PersonalPostReleasePresenter */
    public Disposable loadReleasedPosts(Object userIdNumber, Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Sends userIdNumber as given and then every params entry, and parses the reply into a
        // paged ResponseListBean of CommunityPost.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_RELEASED_POSTS_URL))
                .add("userIdNumber", userIdNumber)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：AnchorDynamicPresenter */
    public Disposable loadAnchorDynamics(String anchorId, String userId, Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Sends both anchorId and userId as strings, then params, and returns the same paged
        // CommunityPost result as the other post lists.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_ANCHOR_DYNAMICS_URL))
                .add("anchorId", anchorId)
                .add("userId", userId)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PostPersonalCollectionPresenter */
    public Disposable loadCollectedPosts(Object userIdNumber, Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Collected posts for userIdNumber, with the same parameters and parsing as
        // loadReleasedPosts.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_COLLECTED_POSTS_URL))
                .add("userIdNumber", userIdNumber)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PersonalPostReplyPresenter */
    public Disposable replyToPost(Object postId, ApiCallback<String> callback) {
        // Sends only postId as a form field, and the payload comes back as a String.
        return getApi(RxHttp.postForm(getBaseUrl() + REPLY_TO_POST_URL))
                .add("postId", postId)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PersonalPostReplyPresenter */
    public Disposable loadRepliedPosts(Object userIdNumber, Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Posts the user replied to, with the same shape as loadReleasedPosts.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_REPLIED_POSTS_URL))
                .add("userIdNumber", userIdNumber)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：PersonalPostHistoryPresenter */
    public Disposable loadPostHistory(Object userIdNumber, Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Post history for userIdNumber, with the same shape as loadReleasedPosts.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_POST_HISTORY_URL))
                .add("userIdNumber", userIdNumber)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoZoneCommentPresenter */
    public Disposable loadComments(Map<String, ?> params, boolean newsOnly, ScopeCallback<ResponseListBean<InfoCommentBean>> callback) {
        // Here params go in first and newsOnly is added after them, the reverse order of the other
        // list calls. The boolean is sent as a query value, and the reply parses into a paged list
        // of InfoCommentBean.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_COMMENTS_URL))
                .addAll(params)
                .add("newsOnly", newsOnly)
                .asParser(new ResponseParser<ResponseListBean<InfoCommentBean>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoZoneFootprintPresenter */
    public Disposable requestFootprint(String infoId, OnUICallback callback) {
        // A GET carrying only infoId, whose raw body string goes to the callback on the main
        // thread. The callback is the raw OnUICallback type, so no result type is checked at
        // compile time.
        return getApi(RxHttp.get(getBaseUrl() + REQUEST_FOOTPRINT_URL))
                .add("infoId", infoId)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoZoneFootprintPresenter */
    public Disposable loadFootprints(Map<String, ?> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Sends only params, so the caller supplies every filter and paging value, and items parse
        // as InfoNews.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_FOOTPRINTS_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<InfoNews>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoAuditVM */
    public Disposable loadAuditNews(String filterId, Map<String, ?> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Adds filterId first and then every params entry, and items parse as InfoNews.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_AUDIT_NEWS_URL))
                .add("filterId", filterId)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<InfoNews>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoZoneCollectPresenter */
    public Disposable requestCollection(String infoId, OnUICallback callback) {
        // Same shape as requestFootprint on the collection path: a GET with infoId, with the raw
        // String delivered on the main thread.
        return getApi(RxHttp.get(getBaseUrl() + REQUEST_COLLECTION_URL))
                .add("infoId", infoId)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoZoneCollectPresenter */
    public Disposable loadCollectedNews(boolean collectFlag, Map<String, ?> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Sends collectFlag as a boolean query value ahead of params, and items parse as InfoNews.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_COLLECTED_NEWS_URL))
                .add("collectFlag", collectFlag)
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<InfoNews>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InfoZonePublishPresenter */
    public Disposable loadPublishedNews(Map<String, ?> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Sends only params and parses the reply into a paged list of InfoNews, bound to the
        // owner's lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + LOAD_PUBLISHED_NEWS_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<InfoNews>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
