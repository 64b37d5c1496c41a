/*
 * Backs the news video detail page. It loads the article detail from a preloader result or from
 * the network, publishes it through detailLiveData, and pages comments through the inherited
 * load-more flow. articleId must be set before any article request, because each of those calls
 * reads it. Once the detail arrives, a read report is scheduled after a delay based on the preview
 * length. Follow, favorite, like and report actions go to the HTTP APIs, and results go to caller
 * callbacks, the event bus, toasts or nowhere.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.StatisticsHttpApi;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.utils.MD5Utils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.ArticleDetailBean;
import com.mitebex.mobile1.information.data.CommitBean;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.entity.Response;

public class NewsVideoDetailVM extends LoadMoreVM<CommitBean> {

    final int defaultMode = 0;
    final int alternateMode = 1;
    private InforMationHttpApi infoApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();
    public LiveDataWrap<ArticleDetailBean> detailLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reasonLiveData=new LiveDataWrap<>();
    // args
    private String articleId = null;
    /**
     * Passed to loadComments on every page load; it starts as true.
     */
    private boolean refreshOnLoad = true;

    public NewsVideoDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The flag picks follow or unfollow, and the caller's callback is handed straight to the API.
     */
    public void attentionAction(int authorId, boolean isAttendAction, ApiCallback<AttentionResult> callback) {
        if (isAttendAction) {
            infoApi.attentionPost(authorId, callback);
        } else {
            infoApi.cancelAttentionPost(authorId, callback);
        }
    }

    /**
     * On success the article id is posted on KEY_INFO_LIKE for bus observers, and failures are
     * ignored.
     */
    public void likeArticle() {
        onScopeStart(infoApi.likeArticle(articleId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveEventBus.get("KEY_INFO_LIKE", String.class)
                        .post(articleId);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * Sends a like for the comment id; neither outcome is handled here.
     */
    public void requestActionById(int commitId) {
        onScopeStart(infoApi.likeCommentScope(commitId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    public void collectAction(String id, boolean favor,
                              ApiCallback<Response> callback) {
        if (favor) {
            infoApi.favoriteArticle(id, callback);
        } else {
            infoApi.removeFavoriteArticle(id, callback);
        }
    }

    @Override
    protected void load() {
        infoApi.loadComments(articleId, isRefreshOnLoad(),
                getParams(), getScopeCallback());
    }

    public void loadReportReasons(){
        personalApi.getReportAuthorReasons(new ScopeCallback<List<ReportAuthorReason>>(this) {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reasonLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Waits for the preloader task keyed by id and destroys it once data arrives. A successful
     * result is used directly and posts the grey-refresh event; a failed or null result falls back
     * to loadDetail.
     */
    public void preloadDetail(int id) {
        Preloader.listenData(id, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<ArticleDetailBean> result) {
                Preloader.destroy(id);
                if (result != null && result.isSuccess()) {
                    handleDetailLoaded(result.getData());
                    //notify grey refresh when preloaded data is available
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                            .post(articleId);
                } else {
                    //load from network
                    loadDetail();
                }
            }
        });
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    private void handleDetailLoaded(ArticleDetailBean data) {
        detailLiveData.setData(data);
        if (data != null && data.getNews() != null) {
            //delay in seconds derived from the preview length
            int delay = data.getNews().getPreview().length() * 3 / 100;
            scheduleReport(delay);
        }
    }

    /**
     * The timer is registered through onScopeStart, like the network requests.
     */
    private void scheduleReport(int delay) {
        onScopeStart(Flowable.timer(delay, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    reportReadDuration(aLong);
                }));
    }

    /**
     * The sign is the MD5 of the current millisecond timestamp followed by a fixed suffix, and the
     * timestamp and sign are sent with the article id. Both results of the call are ignored.
     */
    private void reportReadDuration(Long aLong) throws Exception {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        StringBuilder builder = new StringBuilder(timeStamp);
        builder.append("YOUR_SIGN_KEY");
        String sign = MD5Utils.md5(builder.toString());
        onScopeStart(statisticsApi.recordIntegralLook(articleId, sign, timeStamp,
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                }));
    }

    /**
     * The grey-refresh event is posted right after the request starts, not when it completes, so
     * observers get it even if loading then fails.
     */
    public void loadDetail() {
        onScopeStart(infoApi.loadArticleDetail(articleId, new ScopeCallback<ArticleDetailBean>(this) {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                handleDetailLoaded(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                detailLiveData.setError(code, msg);
            }
        }));
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                .post(articleId);
    }

    /**
     * reason must be non-null. A success toast shows only for response code 200, other successful
     * responses show nothing, and onFailed shows the failure toast.
     */
    public void reportAuthor(ReportAuthorReason reason,String imgUrlStr,int authorId){
        personalApi.reportAuthor(reason.getReason(), imgUrlStr, reason.getId(), authorId, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                if (data.getCode()==200){
                    ToastUtils.show(AppUtils.getString(R.string.report_success));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(AppUtils.getString(R.string.report_failed));
            }
        });
    }

    public String getArticleId() {
        return articleId;
    }

    public boolean isRefreshOnLoad() {
        return refreshOnLoad;
    }

    public void setRefreshOnLoad(boolean refreshOnLoad) {
        this.refreshOnLoad = refreshOnLoad;
    }

}
