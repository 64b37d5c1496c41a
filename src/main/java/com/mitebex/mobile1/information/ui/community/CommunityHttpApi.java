package com.mitebex.mobile1.information.ui.community;

import android.util.Log;
import com.google.gson.Gson;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.common.data.bean.VoteResult;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.bean.UpPartBean;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockData;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockPop;
import com.mitebex.mobile1.information.ui.community.data.CommunityNew;
import com.mitebex.mobile1.information.ui.community.data.CommunityRecommendBean;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 社区接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class CommunityHttpApi extends BaseHttpApi {

    private static final String TAG = "CommunityHttpApi";
    private static final Gson GSON = new Gson();

    private static final String UPLOAD_PART_URL = StringChartEncrypt.url_qiu + "-news/app/community/uploadPart";

    /** UpFileVM：分片上传的一片 */
    public Observable<UpPartBean> uploadPart(File file, long length, String md5, Object partNumber, String uploadId) {
        RxHttp http = getApi(RxHttp.postForm(getBaseUrl() + UPLOAD_PART_URL))
                .addFile("file", file)
                .add("length", length)
                .add("partNumber", partNumber)
                .add("uploadId", uploadId);
        if (md5 != null) {
            http.add("md5", md5);
        }
        return http.asResponse(UpPartBean.class);
    }

    private static final String GET_UPLOAD_ID_URL = StringChartEncrypt.url_qiu + "-news/app/community/getUploadId";
    private static final String COMPLETE_MULTIPART_UPLOAD_URL = StringChartEncrypt.url_qiu + "-news/app/community/completeMultipartUpload";
    private static final String PUBLISH_POST_URL = StringChartEncrypt.url_qiu + "-news/app/community/publishPost";
    private static final String VOTE_URL = StringChartEncrypt.url_qiu + "-news/app/community/vote";
    private static final String GET_BLOCK_HISTORY_URL = StringChartEncrypt.url_qiu + "-news/app/community/getBlockHistory";
    private static final String GET_FOLLOW_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/community/getFollowPosts";
    private static final String GET_HOT_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/community/getHotPosts";
    private static final String GET_RECOMMEND_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/community/getRecommendPosts";
    private static final String JUDGE_USER_FREEZE_URL = StringChartEncrypt.url_qiu + "-news/app/community/judgeUserFreeze";
    private static final String GET_BAN_STATUS_URL = StringChartEncrypt.url_qiu + "-news/app/community/getBanStatus";
    private static final String BAN_USER_URL = StringChartEncrypt.url_qiu + "-news/app/community/banUser";
    private static final String DELETE_POST_URL = StringChartEncrypt.url_qiu + "-news/app/community/deletePost";
    private static final String LIKE_POST_URL = StringChartEncrypt.url_qiu + "-news/app/community/likePost";
    private static final String GET_RESOURCE_CONFIG_URL = StringChartEncrypt.url_qiu + "-news/app/community/getResourceConfig";
    private static final String GET_CONSTANT_CONFIG_URL = StringChartEncrypt.url_qiu + "-news/app/community/getConstantConfig";

    /** 调用方：UpFileVM */
    public Disposable getUploadId(String suffix, OnUICallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_UPLOAD_ID_URL))
                .add("suffix", suffix)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：UpFileVM */
    public Disposable completeMultipartUpload(List<String> tags, String uploadId, ApiCallback<String> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + COMPLETE_MULTIPART_UPLOAD_URL))
                .add("tags", tags)
                .add("uploadId", uploadId)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityNewVM */
    public Disposable publishPost(CommunityNew post, Object vote, LifecycleCallback<CommunityPost> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + PUBLISH_POST_URL))
                .addAll(GSON.toJson(post))
                .add("vote", vote)
                .asResponse(CommunityPost.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：VotePresenter */
    public Disposable vote(String uid, Object voteId, Object itemId, LifecycleCallback<VoteResult> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + VOTE_URL))
                .add("uid", uid)
                .add("voteId", voteId)
                .add("itemId", itemId)
                .asResponse(VoteResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityBlockHistoryVM */
    public Disposable getBlockHistory(String userId, String page, String pageSize, ScopeCallback<CommunityBlockData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_BLOCK_HISTORY_URL))
                .add("userId", userId)
                .add("page", page)
                .add("pageSize", pageSize)
                .asResponse(CommunityBlockData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityFollowVM */
    public Disposable getFollowPosts(Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_FOLLOW_POSTS_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityHotVM */
    public Disposable getHotPosts(boolean fromCache, Map<String, ?> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_HOT_POSTS_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<CommunityPost>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityHotVM */
    public Disposable getRecommendPosts(boolean fromCache, ScopeCallback<CommunityRecommendBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_RECOMMEND_POSTS_URL))
                .asResponse(CommunityRecommendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CircleDetailActivity、CommunityHotVM */
    public Disposable judgeUserFreeze(ApiCallback<Boolean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + JUDGE_USER_FREEZE_URL))
                .asResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityBlockProvider */
    public Disposable getBanStatus(Object userId, LifecycleCallback<CommunityBlockPop> callback) {
        return getApi(RxHttp.get(getBaseUrl() + GET_BAN_STATUS_URL))
                .add("userId", userId)
                .asResponse(CommunityBlockPop.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityBlockProvider */
    public Disposable banUser(CommunityBlockBean blockBean, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + BAN_USER_URL))
                .addAll(GSON.toJson(blockBean))
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityBlockProvider */
    public Disposable deletePost(Object postId, String reason, String type, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + DELETE_POST_URL))
                .add("postId", postId)
                .add("reason", reason)
                .add("type", type)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CommunityLikeUtil */
    public Disposable likePost(String postId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + LIKE_POST_URL))
                .add("postId", postId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：InitDataManager */
    public Disposable getResourceConfig() {
        return getApi(RxHttp.get(getBaseUrl() + GET_RESOURCE_CONFIG_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "getResourceConfig: " + data), error -> Log.w(TAG, "getResourceConfig failed", error));
    }

    /** 调用方：InitDataManager */
    public Disposable getConstantConfig() {
        return getApi(RxHttp.get(getBaseUrl() + GET_CONSTANT_CONFIG_URL))
                .asString()
                .subscribe(data -> Log.d(TAG, "getConstantConfig: " + data), error -> Log.w(TAG, "getConstantConfig failed", error));
    }
}
