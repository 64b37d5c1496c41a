/*
 * Drives a comment panel: it publishes comments, likes them, and pages through top-level comments
 * and their replies, pushing each outcome into LiveData fields that the screen observes. Top-level
 * comments and replies keep separate page counters and more-pages flags, and resetPaging resets
 * both counters. Both loaders write their reported total into the one shared totalCount field.
 * Empty or finished pages come out as errors with sentinel codes, Integer.MIN_VALUE for no data
 * and Integer.MAX_VALUE for all loaded, so observers can tell them from network failures.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.home.bean.CommentBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentResBean;
import com.mitebex.mobile1.information.ui.home.bean.SonCommentBeanList;
import com.mitebex.mobile1.information.ui.microvideo.CommentHelper;
import com.player.util.ToastUtils;

import java.util.List;

public class CommentVM extends BaseViewModel {
    private CommentHelper helper;
    /**
     * False until a loadComments success finds the current page below the reported total page
     * count; loadMoreComments checks it before issuing any request.
     */
    protected boolean hasMore;
    protected boolean hasMoreSons;

    private InfoHttpApi httpApi = new InfoHttpApi();
    private InforMationHttpApi informationHttpApi = new InforMationHttpApi();

    /**
     * 1-based page numbers for top-level comments and replies. Each is advanced only after a
     * non-empty page arrives, so a failed or empty request asks for the same page again.
     */
    private int page = 1;
    private int sonPage = 1;

    private int pageSize = 15;
    private int sonPageSize = 100;


    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentList = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> sonCommentList = new MutableLiveData<>();

    /**
     * Written by both loadComments and loadSonComments, so it holds whichever total arrived last.
     */
    public MutableLiveData<LiveDataResult<Integer>> totalCount = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<PublishCommentResBean>> publishResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Integer>> likeResult = new MutableLiveData<>();

    public CommentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends a new comment, or a reply under parentId, and hands the request to onScopeStart.
     */
    public void publishComment(String targetId, String parentId, String categoryId, String content) {

        onScopeStart(httpApi.publishComment(targetId, parentId, categoryId, content, new ApiCallback<PublishCommentResBean>() {


            @Override
            public void onSuccess(PublishCommentResBean bean) {

                // A null body only shows the failure toast. publishResult changes only for a
                // non-null body or a request failure.
                if (bean != null) {
                    LiveDataResult<PublishCommentResBean> result = new LiveDataResult<>();
                    result.setData(bean);
                    publishResult.setValue(result);
                    ToastUtils.show("评论成功");
                } else {
                    ToastUtils.show("评论失败");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<PublishCommentResBean> result = new LiveDataResult<>();
                // Falls back to a fixed network message when the server sends no text, so
                // observers get a non-empty message; the other failure branches below do the same.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
                publishResult.setValue(result);
            }
        }));
    }

    /**
     * Before any successful loadComments, hasMore is false, so this reports that everything is
     * loaded without sending a request.
     */
    public void loadMoreComments(String targetId, String categoryId, List mList1, boolean mFavorOffsetChanged) {
        if (hasMore) {
            loadComments(targetId, categoryId, mList1, mFavorOffsetChanged);
        } else {
            LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
            // Integer.MAX_VALUE marks the end of the list rather than a real server error code.
            result.setError(Integer.MAX_VALUE, "已加载全部");
            commentList.setValue(result);
        }
    }

    /**
     * position is passed back to the helper unchanged so it can update the matching row. setHelper
     * must have been called before a like succeeds.
     */
    public void likeComment(int position, int commentId) {
        onScopeStart(informationHttpApi.likeComment(commentId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A null or empty response string is ignored without a toast; only onFailed shows
                // the failure toast.
                if (!TextUtils.isEmpty(response)) {
                    helper.onCommentLiked(position);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.show("点赞失败");
            }
        }));
    }

    public void loadComments(String targetId, String categoryId, List mList1, boolean mFavorOffsetChanged) {
        // Requests the current page at the fixed size of 15 and advances page only inside the
        // non-empty branch.
        onScopeStart(httpApi.loadComments(targetId, categoryId, page, pageSize, new ApiCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {

                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {

                    LiveDataResult<Integer> countResult = new LiveDataResult<Integer>();
                    countResult.setData(bean.getTotalCount());
                    totalCount.setValue(countResult);

                    // Example: on page 1 with totalPage 3, hasMore becomes true and page moves to
                    // 2. On page 3, hasMore becomes false.
                    hasMore = (page < bean.getTotalPage());

                    result.setSuccessed(true);
                    result.setData(bean.getList());
                    if (page == 1) {
                        // marks the first page so the list is replaced instead of appended
                        result.setErrorCode(-2147483647);
                    }

                    page++;
                } else {
                    // An empty page after the first ends paging and is delivered as data (an empty
                    // or null list) rather than as an error. An empty first page is reported as no
                    // data under Integer.MIN_VALUE.
                    if (page > 1) {
                        hasMore = false;
                        result.setData(bean != null ? bean.getList() : null);
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                }
                commentList.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
                commentList.setValue(result);
            }
        }));
    }

    public void loadSonComments(String parentId, boolean isFirstPage) {
        // Fetches replies to parentId 100 at a time, and forwards isFirstPage to the API as given.
        onScopeStart(informationHttpApi.loadSonCommentBeans(parentId, sonPage, sonPageSize, isFirstPage, "", new ApiCallback<SonCommentBeanList>() {
            @Override
            public void onSuccess(SonCommentBeanList response) {

                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                if (response.getSonComments() != null && response.getSonComments().getList() != null && !response.getSonComments().getList().isEmpty()) {

                    LiveDataResult<Integer> countResult = new LiveDataResult<Integer>();
                    countResult.setData(response.getSonComments().getTotalCount());
                    totalCount.setValue(countResult);

                    // Example: sonPage 1 with totalPage 2 sets hasMoreSons to true and moves
                    // sonPage to 2.
                    hasMoreSons = (sonPage < response.getSonComments().getTotalPage());
                    sonPage++;
                    result.setData(response.getSonComments().getList());
                } else {
                    // Unlike loadComments, an empty reply page is reported as no data on every
                    // page, and hasMoreSons is left as it was.
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                sonCommentList.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
                sonCommentList.setValue(result);
            }
        }));
    }

    /**
     * Call this before loading another target so both loaders start again from page 1. hasMore is
     * recomputed by the next successful loadComments.
     */
    public void resetPaging() {
        hasMoreSons = false;
        sonPage = 1;

        page = 1;
    }

    public void setHelper(CommentHelper helper) {
        this.helper = helper;
    }
}
