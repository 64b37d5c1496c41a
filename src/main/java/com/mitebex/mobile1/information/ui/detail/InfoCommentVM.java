/*
 * Holds the state behind a comment's reply list and the report-author flow: it loads child
 * comments of one parent comment page by page, posts likes, fetches report reasons and sends
 * reports. loadSonComments always fetches the first page and may pass a reply id;
 * loadMoreSonComments then fetches from pageNum, which each successful load sets to the next page
 * to ask for. Results and errors are published through LiveDataWrap fields, and a like is
 * announced on the KEY_COMMIT_LIKE event bus channel.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommitBean;
import com.mitebex.mobile1.information.data.CommitBeanList;
import com.mitebex.mobile1.information.data.SonCommentList;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.personal.bean.community.ReportAuthorReason;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

import rxhttp.wrapper.entity.Response;

public class InfoCommentVM extends BaseViewModel {

    private InforMationHttpApi informationApi = new InforMationHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();

    /**
     * Receives both first and further pages of replies, so observers get each page as it arrives,
     * tagged with the show-loading flag.
     */
    public LiveDataWrap<SonCommentList> sonCommentsLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonsLiveData = new LiveDataWrap<>();

    private int totalCount;
    /**
     * Next page to request; hasNextPage compares it against totalPage.
     */
    private int pageNum = 1;
    private int startPage = 0;//仅在进入页面时查一个单位的相对于评论区的回复时使用，第二次获取下一页的时候startPage就没用了
    private int totalPage = 1;
    /**
     * Page size sent with every reply request and used in the start page calculation.
     */
    private final int pageSize = 15;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    private String parentId = null;//评论id

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    //仅在 《单位动态详情页评论区的评论》的回复列表才需要传replyId参数
    private int replyId;

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    //点赞
    public void likeComment(final int commentId){
        // Failure is ignored; on success the liked comment id is posted as a string so screens
        // listening on that key can update.
        onScopeStart(
                informationApi.likeCommentScope(
                commentId,
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String response) {
                        //UI界面更新
                        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).post(commentId+"");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                }));
    }

    /**
     * Id of the parent comment whose replies are requested by both load methods.
     */
    private int parentCommentId;

    /**
     * pageNum already points one past the last loaded page, so with totalPage 3 it is true after
     * page 2 (pageNum 3) and false after page 3 (pageNum 4).
     */
    public boolean hasNextPage(){
        return pageNum<=totalPage;
    }

    public void loadSonComments(){
        //parentCommentId是原始评论的id
        String replyIdStr = getReplyIdText();//必须是评论区的时候才需要传

        // The first page is always requested here, with the reply id text when one is set,
        // otherwise an empty string.
        onScopeStart(informationApi.loadSonComments(getParentCommentId(),
                1, pageSize,
                canLoadMore,replyIdStr,
                new ScopeCallback<SonCommentList>(this) {
                    @Override
                    public void onSuccess(SonCommentList sonCommentList) {
                        RxJavaUtils.execute(new RxAsyncTask<SonCommentList, Boolean>(sonCommentList) {
                            @Override
                            public Boolean doInThread(SonCommentList sonCommentList) {
                                boolean result = false;
                                if(sonCommentList!=null){
                                    CommitBeanList commitBeanList = sonCommentList.getSonComments();
                                    result = sonCommentList.getParent() != null;
                                    if(sonCommentList.getSonComments() != null) {
                                        // Paging fields are updated only when the response has a
                                        // child list; a null response or null list leaves them as
                                        // they were.
                                        setTotalCount(commitBeanList.getTotalCount());
                                        totalPage = commitBeanList.getTotalPage();
                                        pageNum = commitBeanList.getPageNum();
                                        //但点击某个人名的回复时，pageNum是相对于评论区保留的【根据子集条数，根据评论区分页大小，根据评论顶层评论在评论区的页码】
                                        if(!TextUtils.isEmpty(getReplyIdText())){
                                            //这条回复是在第xx页
                                            pageNum = pageNum + 1;
                                            List<CommitBean> list = commitBeanList.getList();
                                            if(!CommondUtil.isEmpty(list)){
                                                int listNum = list.size();
                                                // The condition applies to the whole sum: with
                                                // server page 4 and 20 items, pageNum becomes 5 and
                                                // 20/15 + 20%15 = 6 is above zero, so startPage is
                                                // 4.
                                                startPage = pageNum - (listNum/pageSize + listNum%pageSize > 0?1:0);
                                            }else {
                                                startPage = 0;
                                            }
                                        }else {
                                            // Without a reply id the next page is simply the
                                            // server's page plus one, and startPage is cleared.
                                            pageNum = pageNum + 1;
                                            startPage = 0;
                                        }
                                    }
                                }
                                return result;
                            }

                            @Override
                            public void doInUIThread(Boolean result) {
                                try {
                                    // Setting -1 makes getReplyIdText return an empty string, so a
                                    // later first-page load no longer targets the reply.
                                    setReplyId(-1);//每次查完就要重置
                                    // The list is published after the paging state is updated; an
                                    // exception while publishing is caught and only printed.
                                    sonCommentsLiveData.setDataWithTag(sonCommentList,getShowLoading());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // Errors go to the same LiveData as results, with paging state left
                        // unchanged.
                        sonCommentsLiveData.setError(errCode,errMsg);
                    }
                }));
    }

    private boolean showLoading = true;
    /**
     * Passed through to the API as a request flag on both load methods.
     */
    private boolean canLoadMore = true;

    public boolean getShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean getCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoad) {
        this.canLoadMore = canLoad;
    }

    public void loadMoreSonComments(){
        // Requests the page at pageNum without any reply id.
        onScopeStart(informationApi.loadSonComments(getParentCommentId(), pageNum,
                pageSize,getCanLoadMore(),"" ,
                new ScopeCallback<SonCommentList>(this) {
                    @Override
                    public void onSuccess(SonCommentList sonCommentList) {
                        RxJavaUtils.execute(new RxAsyncTask<SonCommentList, Boolean>(sonCommentList) {
                            @Override
                            public Boolean doInThread(SonCommentList sonCommentList) {
                                boolean result = false;
                                if(sonCommentList!=null){
                                    CommitBeanList commitBeanList = sonCommentList.getSonComments();
                                    result = sonCommentList.getParent() != null;
                                    if(sonCommentList.getSonComments() != null){
                                        setTotalCount(commitBeanList.getTotalCount());
                                        totalPage = commitBeanList.getTotalPage();
                                        // Unlike the first load, the next page is counted locally
                                        // by adding one, not taken from the server's page number.
                                        pageNum += 1;
                                    }
                                }
                                return result;
                            }

                            @Override
                            public void doInUIThread(Boolean result) {
                                try {
                                    sonCommentsLiveData.setDataWithTag(sonCommentList,getShowLoading());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        sonCommentsLiveData.setError(errCode,errMsg);
                    }
                }));
    }

    public String getReplyIdText() {
        // Only positive ids are sent: 57 gives "57", while 0 or the reset value -1 gives an empty
        // string.
        return replyId>0?String.valueOf(replyId):"";
    }

    public void loadReportReasons(){
        // Uses a plain ApiCallback rather than a ScopeCallback bound to this ViewModel.
        onScopeStart(personalApi.getReportAuthorReasons(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> response) {
                reportReasonsLiveData.setData(response);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                reportReasonsLiveData.setError(errCode,errMsg);
            }
        }));
    }

    public void reportAuthor(final ReportAuthorReason item, String reason) {
        // The report type is fixed at 3 for every report sent from here.
        int type = 3;
        onScopeStart(personalApi.reportAuthor(item.getReason(),reason, item.getId(),type, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response response) {
                // A success toast is shown only for code 200; any other code in a successful
                // response shows nothing.
                if(response.getCode()==200){
                    ToastUtils.show(AppUtils.getString(R.string.report_success));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failed request always shows the failure toast.
                ToastUtils.show(AppUtils.getString(R.string.report_failed));
            }
        }));
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public InfoCommentVM(@NonNull Application application) {
        super(application);
    }
}
