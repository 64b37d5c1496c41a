/*
 * Builds and sends the news, comment and post requests of the information screens with RxHttp, and
 * hands each result to a callback the caller supplies. Each request goes through one of three
 * header wrappers before it is sent: addUserHeader, or the getApi and getUpApi overrides, each of
 * which puts an "x-user-header" JSON value on the request. Requests taking an ApiCallback run on
 * the I/O scheduler and report on the Android main thread. Requests taking a ScopeCallback or a
 * LifecycleCallback are bound through RxLife to the callback's owner. Failures reach the callback
 * through error-handler objects, and ScopeCommentErrorHandler routes back into the static relay
 * methods at the end of the class.
 */
package com.mitebex.mobile1.information.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseLifecycleErrorHandler;
import com.mitebex.mobile1.common.api.BaseScopeErrorHandler;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.data.ArticleBean;
import com.mitebex.mobile1.information.data.ArticleDetailBean;
import com.mitebex.mobile1.information.data.CommentList;
import com.mitebex.mobile1.information.data.SonCommentList;
import com.mitebex.mobile1.information.ui.community.bean.TopicCommentList;
import com.mitebex.mobile1.information.ui.home.bean.FileDataBean;
import com.mitebex.mobile1.information.ui.home.bean.SonCommentBeanList;
import com.mitebex.mobile1.utils.WebViewUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class InforMationHttpApi extends BaseHttpApi {
    /**
     * Each endpoint is the shared StringChartEncrypt.url_qiu prefix plus a path; a %s or %d slot
     * is filled by String.format with the id passed in, e.g. articleUrl with "15" becomes prefix +
     * "-news/app/news/15".
     */
    private static final String commentsUrl = StringChartEncrypt.url_qiu + "-news/app/news/comments";
    private static final String commentLikeUrl = StringChartEncrypt.url_qiu + "-news/app/news/commentlike/%d";
    private static final String sonCommentsUrl = StringChartEncrypt.url_qiu + "-news/app/news/soncomments";
    private static final String articleUrl = StringChartEncrypt.url_qiu + "-news/app/news/%s";
    private static final String articleLikeUrl = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";
    private static final String favoritesUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/%s";
    private static final String removeFavoritesUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/%s";
    /**
     * These three URLs are public, so code outside this class can reach them.
     */
    public static final String replyUrl = StringChartEncrypt.url_qiu + "-news/app/post/reply";
    public static final String replyV2Url = StringChartEncrypt.url_qiu + "-news/app/post/reply/v2";
    public static final String postLikeUrl = StringChartEncrypt.url_qiu + "-news/app/post/like/%s";
    private static final String postDeleteUrl = StringChartEncrypt.url_qiu + "-news/app/post/delete";
    private static final String postAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String postCancelAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";
    private static final String postFavoritesUrl = StringChartEncrypt.url_qiu + "-news/app/post/favorites/%s";
    private static final String postRemoveFavoritesUrl = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/%s";
    private static final String authorBackgroundUrl = StringChartEncrypt.url_qiu + "-news/app/post/author/space/background";
    private static final String articleCancelLikeUrl = StringChartEncrypt.url_qiu + "-news/app/news/like/%s/cancel";
    private static final String favoriteStateUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/state/%s";
    private static final String articleStatusUrl = StringChartEncrypt.url_qiu + "-news/app/news/status/%s";
    private static final String submitContentUrl = StringChartEncrypt.url_qiu + "-news/app/news/submit/%s";

    // 获取文章详情
    public Observable<ArticleDetailBean> getArticleDetail(String articleId) {
        // Returns the Observable without subscribing, so loadArticleDetail or another caller
        // chooses the threads and the lifecycle; getApi adds the uid header only for a positive
        // uid.
        return getApi(RxHttp.get(String.format(articleUrl, articleId))).asResponse(String.class)
                .map(new Function<String, ArticleDetailBean>() {
                    @Override
                    public ArticleDetailBean apply(String s) throws Exception {
                        // The data part arrives as a raw string and is parsed here; an empty
                        // string yields no bean and Gson is never called.
                        ArticleDetailBean bean = TextUtils.isEmpty(s)
                                ? null : new Gson().fromJson(s, ArticleDetailBean.class);
                        // HTML is built only when the news object exists and has non-empty
                        // content; e.g. a bean whose news content is "" keeps htmlParseData unset.
                        if (bean != null && bean.getNews() != null &&
                                !TextUtils.isEmpty(bean.getNews().getContent())) {
                            ArticleBean originBean = bean.getNews();
                            // Merges nickname, created date, title and body into one HTML string
                            // through WebViewUtils, and the bean stores it as htmlParseData.
                            String parseData = WebViewUtils.buildArticleHtml(originBean.getNickName(),
                                    originBean.getCreatedDate(), originBean.getTitle(),
                                    originBean.getContent());
                            bean.setHtmlParseData(parseData);
                        }
                        // RxJava 2 map may not emit null, so an empty ArticleDetailBean is
                        // returned for missing or empty data and subscribers never receive null.
                        return bean == null ? new ArticleDetailBean() : bean;
                    }
                });
    }

    /**
     * String.format without an explicit Locale trips the DefaultLocale lint check; the %d slot
     * takes commentId, e.g. 7 gives ".../commentlike/7".
     */
    @SuppressLint("DefaultLocale")
    public Disposable likeComment(int commentId, ApiCallback<String> callback) {
        // Network work runs on the I/O scheduler and both the result and any error arrive on the
        // main thread; the response data is passed on as a string.
        return addUserHeader(RxHttp.postForm(String.format(commentLikeUrl, commentId))).asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * Same request as likeComment, but bound through RxLife.asOnMain to callback.getOwner(), with
     * errors going to BaseScopeErrorHandler.
     */
    public Disposable likeCommentScope(int commentId, ScopeCallback<String> callback) {
        return addUserHeader(RxHttp.postForm(String.format(commentLikeUrl, commentId))).asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * Pages the replies of one post sorted on created_date; isDesc picks "desc" or "asc", e.g.
     * isDesc true with pageNum 1 and pageSize 20 asks for the newest 20 replies.
     */
    public Disposable loadTopicComments(int postId, int pageNum, int pageSize, boolean isDesc, String targetId, ScopeCallback<TopicCommentList> callback) {
        return addUserHeader(RxHttp.get(replyUrl))
                .add("postId", postId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("targetId", targetId)
                .add("order", isDesc ? "desc" : "asc")
                .add("orderField", "created_date")
                .asResponse(TopicCommentList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * Sorts by "heat" when isHot, else by "time"; tempParams are added after the fixed fields.
     * Errors use ScopeCommentErrorHandler, which answers through onSuccess with an empty
     * CommentList instead of calling onFailed.
     */
    public Disposable loadComments(String newsId, boolean isHot, Map<String, String> tempParams,
                                   ScopeCallback<? super CommentList> callback) {
        return addUserHeader(RxHttp.get(commentsUrl))
                .add("newsId", newsId)
                .add("orderField", isHot ? "heat" : "time")
                .addAll(tempParams)
                .asResponse(CommentList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new ScopeCommentErrorHandler(callback));
    }

    /**
     * Child comments of one comment, with an int id, a SonCommentList result and a scope-bound
     * callback; loadSonCommentBeans below queries the same endpoint with a String id and a
     * SonCommentBeanList result.
     */
    public Disposable loadSonComments(int commentId, int pageNum, int pageSize, boolean isHot, String targetId, ScopeCallback<SonCommentList> callback) {
        return addUserHeader(RxHttp.get(sonCommentsUrl))
                .add("commentId", commentId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("targetId", targetId)
                .add("orderField", isHot ? "heat" : "time")
                .asResponse(SonCommentList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * Same query fields as loadSonComments, but it runs on explicit schedulers for an ApiCallback.
     */
    public Disposable loadSonCommentBeans(String commentId, int pageNum, int pageSize, boolean isHot,
                                          String targetId, ApiCallback<SonCommentBeanList> callback) {
        return addUserHeader(RxHttp.get(sonCommentsUrl))
                .add("commentId", commentId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("targetId", targetId)
                .add("orderField", isHot ? "heat" : "time")
                .asResponse(SonCommentBeanList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * asClass(Response.class) parses the whole body into a Response instead of taking only its
     * data, so the caller reads the status from it.
     */
    public Disposable favoriteArticle(String newsId, ApiCallback<Response> callback) {
        return addUserHeader(RxHttp.postForm(String.format(favoritesUrl, newsId)))
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * Mirror of favoriteArticle against the removeConcerns path, with the same Response handling.
     */
    public Disposable removeFavoriteArticle(String newsId, ApiCallback<Response> callback) {
        return addUserHeader(RxHttp.postForm(String.format(removeFavoritesUrl, newsId)))
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * Scope-bound article like that passes the data on as a string; like() below posts to the same
     * URL but gives the whole Response to an ApiCallback.
     */
    public Disposable likeArticle(String newsId, ScopeCallback<String> callback) {
        return addUserHeader(RxHttp.postForm(String.format(articleLikeUrl, newsId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * 点赞文章；应答整体解析为 Response。
     */
    public Disposable like(String newsId, ApiCallback<Response> callback) {
        return addUserHeader(RxHttp.postForm(String.format(articleLikeUrl, newsId)))
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * 取消点赞文章；应答整体解析为 Response。
     */
    public Disposable cancelLike(String newsId, ApiCallback<Response> callback) {
        // Cancelling uses its own ".../like/{id}/cancel" path; it does not post to articleLikeUrl
        // a second time.
        return addUserHeader(RxHttp.postForm(String.format(articleCancelLikeUrl, newsId)))
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * 文章的收藏状态，data 原样作为字符串交给 callback。
     */
    public Disposable getFavoriteState(String newsId, ScopeCallback<String> callback) {
        return addUserHeader(RxHttp.get(String.format(favoriteStateUrl, newsId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * 按 id 查文章的状态，data 原样作为字符串交给 callback。
     */
    public Disposable getStatusById(int itemId, ScopeCallback<String> callback) {
        // itemId is an int in a %s slot, which String.format prints in decimal, e.g. 42 gives
        // ".../status/42".
        return addUserHeader(RxHttp.get(String.format(articleStatusUrl, itemId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * 提交内容；整个应答体原样交给 callback，由调用方判断其中的 code。
     */
    public Disposable submitContent(String contentId, ApiCallback<String> callback) {
        // The body is not parsed here, so any status it carries is visible only to the caller.
        return addUserHeader(RxHttp.postForm(String.format(submitContentUrl, contentId)))
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    public Disposable deletePost(String postId, ApiCallback<String> callback) {
        // postId is normalised through DefaultV.orEmpty first, because it is used twice: as the
        // last path segment and as the "id" JSON field.
        postId = DefaultV.orEmpty(postId);
        // Like setAuthorBackground, the URL is prefixed with getBaseUrl(); the payload is sent as
        // JSON, not as a form.
        return getApi(RxHttp.postJson(getBaseUrl() + postDeleteUrl + "/" + postId))
                .add("id", postId)
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * Puts a header with both uid and deviceId on top of the base class's getUpApi; calling super
     * skips this class's own getUpApi override, so its uid-only header is not added first. The
     * header is sent for any uid, e.g. uid 42 with device id "abc" gives
     * {"uid":42,"deviceId":"abc"}, and a uid of 0 is still sent.
     */
    public RxHttp addUserHeader(RxHttp http) {
        RxHttp rxHttp = super.getUpApi(http);
        long userId = LoginManager.getUid2();
        String deconeId = AppUtils.getDeviceId();
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject removes a key whose value is null, so a null device id leaves
            // deviceId out of the header.
            jsonObject.put("uid", userId);
            jsonObject.put("deviceId", deconeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header goes on the incoming request, while the method returns whatever
        // super.getUpApi returned, and callers chain further calls on that.
        http.addHeader("x-user-header", jsonObject.toString());
        return rxHttp;
    }

    /**
     * Both attention calls parse the data as AttentionResult; the cancel variant uses the
     * ".../attention/{id}/cancel" path.
     */
    public Disposable attentionPost(int postId, ApiCallback<AttentionResult> callback) {
        return addUserHeader(RxHttp.postForm(String.format(postAttentionUrl, postId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    public Disposable cancelAttentionPost(int postId, ApiCallback<AttentionResult> callback) {
        return addUserHeader(RxHttp.postForm(String.format(postCancelAttentionUrl, postId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /**
     * postId is an int in a %s slot; the data goes as a string to a scope-bound callback.
     */
    @SuppressLint("DefaultLocale")
    public Disposable likePost(int postId, ScopeCallback<String> callback) {
        return addUserHeader(RxHttp.postForm(String.format(postLikeUrl, postId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    /**
     * Adds a uid-only header after the base setup, and only for a positive uid: uid 0 or -1 sends
     * no x-user-header, while uid 42 sends {"uid":42}.
     */
    @Override
    public RxHttp getApi(RxHttp http) {
        RxHttp api = super.getApi(http);
        long userId = LoginManager.getUid2();
        if (userId > 0) {
            JSONObject token = new JSONObject();
            try {
                token.put("uid", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            http.addHeader("x-user-header", token.toString());
        }
        return api;
    }

    /**
     * Same uid-only header rule as getApi, applied on top of the base upload setup that uploadFile
     * relies on.
     */
    @Override
    public RxHttp getUpApi(RxHttp http) {
        RxHttp upApi = super.getUpApi(http);
        long userId = LoginManager.getUid2();
        if (userId > 0) {
            JSONObject token = new JSONObject();
            try {
                token.put("uid", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            http.addHeader("x-user-header", token.toString());
        }
        return upApi;
    }

    /**
     * The raw body is parsed here and not by asResponse, and success requires its "code" field to
     * read "200".
     */
    public Disposable favoritePost(String postId, LifecycleCallback<String> callback) {
        return addUserHeader(RxHttp.postForm(String.format(postFavoritesUrl, postId)))
                .asClass(String.class)
                .as(RxLife.as(callback.getOwner()))
                .subscribe(body -> {
                    try {
                        JSONObject data = new JSONObject(body);
                        // optString turns a numeric code into text, so both 200 and "200" match; a
                        // missing key yields "" and counts as a failure.
                        String code = data.optString("code");
                        String message = data.optString("msg");
                        if ("200".equals(code)) {
                            callback.onSuccess(body);
                        } else {
                            // A server-side failure reports error code 0 with the server's msg, or
                            // "网络异常" when msg is empty; e.g. {"code":500,"msg":""} gives
                            // onFailed(0, "网络异常").
                            callback.onFailed(0, TextUtils.isEmpty(message) ? "网络异常" : message);
                        }
                    } catch (Exception e) {
                        // A body that is not JSON ends up here; so does any exception thrown
                        // inside callback.onSuccess, which then also triggers onFailed.
                        e.printStackTrace();
                        callback.onFailed(0, "网络异常");
                    }
                }, new OnError() {
                    // Transport errors pass the ErrorInfo code and message straight through.
                    @Override
                    public void handleError(ErrorInfo info) throws Exception {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * Same "200" rule and body parsing as favoritePost; transport errors go to
     * BaseLifecycleErrorHandler instead of an inline handler.
     */
    public Disposable removeFavoritePost(String postId, LifecycleCallback<String> callback) {
        return addUserHeader(RxHttp.postForm(String.format(postRemoveFavoritesUrl, postId)))
                .asClass(String.class)
                .as(RxLife.as(callback.getOwner()))
                .subscribe(body -> {
                    try {
                        JSONObject data = new JSONObject(body);
                        String code = data.optString("code");
                        String message = data.optString("msg");
                        if ("200".equals(code)) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailed(0, TextUtils.isEmpty(message) ? "网络异常" : message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0, "网络异常");
                    }
                }, new BaseLifecycleErrorHandler(callback));
    }

    @SuppressLint("DefaultLocale")
    public Disposable loadArticleDetail(String newsId, ScopeCallback<ArticleDetailBean> callback) {
        // Reuses getArticleDetail, so the callback gets either a parsed bean, possibly with built
        // HTML, or an empty bean, and never null.
        return getArticleDetail(newsId)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseScopeErrorHandler(callback));
    }

    public void uploadFile(File file, LifecycleCallback<FileDataBean> callback) {
        // Multipart upload to getUpBaseUrl() with the file under "file", the current uid and a
        // fixed type of 2; nothing is returned, so only the RxLife binding to the callback's owner
        // can end the request early.
        getUpApi(RxHttp.postForm(getUpBaseUrl()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid2())
                .add("type", 2)
                .asResponse(FileDataBean.class)
                .as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseLifecycleErrorHandler(callback));
    }

    public void setAuthorBackground(String url, LifecycleCallback<String> callback) {
        // Sends the background URL as a GET query parameter to the author-space endpoint; getApi
        // adds the uid header only for a positive uid.
        getApi(RxHttp.get(getBaseUrl() + authorBackgroundUrl))
                .add("background", url)
                .asResponse(String.class)
                .as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseLifecycleErrorHandler(callback));
    }

    // Error relays called by the error handler classes of this package.
    public static void onLikeArticleFailed(ScopeCallback callback, ErrorInfo info) {
        // Forwards the error code and message unchanged; every relay below does the same for its
        // own callback type.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // Comment loading errors fall back to an empty list instead of a failure.
    public static void onCommentsFailed(ScopeCallback callback, ErrorInfo info) {
        // The ErrorInfo is never read, so the callback cannot tell a failed load apart from an
        // empty one.
        callback.onSuccess(new CommentList());
    }

    public static void onDeletePostFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onFavoriteArticleFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onSonCommentBeansFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onCancelAttentionPostFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onArticleDetailFailed(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onRemoveFavoritePostFailed(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onAttentionPostFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onSonCommentsFailed(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLikePostFailed(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLikeCommentScopeFailed(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onUploadFileFailed(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onAuthorBackgroundFailed(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onTopicCommentsFailed(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onRemoveFavoriteArticleFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLikeCommentFailed(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

}
