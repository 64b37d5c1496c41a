/*
 * Serves as the view model for a text article detail page. It loads the article from a preloaded
 * result or from the network, publishes it through articleDetail, and fetches comment pages when
 * LoadMoreVM calls load. A loaded article with news starts a timer, scaled to its preview length,
 * that sends a signed read-statistics call. Follow and like go straight to the caller's callback,
 * author reports end in toasts, and report-reason lists land in their own LiveDataWrap fields.
 * articleId, set through setArticleId, must be in place before any article-level call.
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

public class NewsTextDetailVMLollipop extends LoadMoreVM<CommitBean> {

    private InforMationHttpApi informationApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();
    public LiveDataWrap<ArticleDetailBean> articleDetail = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasons = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonTypes = new LiveDataWrap<>();
    /**
     * Shared by the detail, favorite-state, comment and statistics requests and by the
     * grey-refresh event, so setArticleId must run first.
     */
    private String articleId = null;
    final int typeDefault = 0;
    final int typeAlternate = 1;
    /**
     * Forwarded to loadComments each time a page is requested.
     */
    private boolean loadMoreEnabled = true;

    public NewsTextDetailVMLollipop(@NonNull Application application) {
        super(application);
    }

    /**
     * The news check guards the delay calculation. The delay in seconds is preview length times 3,
     * divided by 100 with integer division: 100 characters give 3 seconds, and 30 characters give
     * 0.
     */
    private void onDetailLoaded(ArticleDetailBean detailBean) {
        articleDetail.setData(detailBean);
        if (detailBean != null && detailBean.getNews() != null) {
            // Delay in seconds derived from the article length before the read is reported
            int delayTime = (detailBean.getNews().getPreview().length() * 3) / 100;
            delayReport(delayTime);
        }
    }

    /**
     * The Long argument is the timer tick and is not read. The MD5 signature covers the
     * millisecond timestamp joined to a fixed suffix, and both the signature and the timestamp are
     * sent.
     */
    private void reportStatistics(Long aLong) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Sign the timestamp with the app key
        String sign = MD5Utils.md5(timestamp + "SIGN_KEY_PLACEHOLDER");
        onScopeStart(
                statisticsApi.recordIntegralLook(articleId, sign, timestamp, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                })
        );

    }

    /**
     * A one-shot timer; the subscription goes to onScopeStart so it is handled like the other
     * scoped requests.
     */
    private void delayReport(int time) {
        onScopeStart(
                Flowable.timer(time, TimeUnit.SECONDS).subscribe(this::reportStatistics)
        );
    }

    /**
     * Chooses the follow or unfollow endpoint from the flag and gives the caller's callback the
     * response unchanged.
     */
    public void attentionAction(int focusId, boolean focus, ApiCallback<AttentionResult> callback) {
        if (focus) {
            informationApi.attentionPost(focusId, callback);
        } else {
            informationApi.cancelAttentionPost(focusId, callback);
        }
    }

    public void loadFavoriteState() {
        onScopeStart(
                informationApi.getFavoriteState(articleId, new ScopeCallback<String>(this) {
                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                })
        );
    }

    public void loadStatusById(int itemId) {
        onScopeStart(
                informationApi.getStatusById(itemId, new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String aCommunityDataBean) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                })
        );
    }


    /**
     * The flag picks like or cancel-like, and the result goes only to the caller's callback.
     */
    public void toggleLike(String itemId, boolean like, ApiCallback<Response> callback) {
        if (like) {
            informationApi.like(itemId, callback);
        } else {
            informationApi.cancelLike(itemId, callback);
        }
    }


    /**
     * Uses a plain ApiCallback rather than a ScopeCallback bound to this view model. Only a
     * successful list is published.
     */
    public void loadReportReasonTypes() {
        personalApi.getReportReasonTypes(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                reportReasonTypes.setData(reportAuthorReasons);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * The LoadMoreVM paging hook. It sends articleId, the load-more flag and the base class's
     * paging parameters, and results come back through getScopeCallback.
     */
    @Override
    protected void load() {
        informationApi.loadComments(articleId, getLoadMoreEnabled(), getParams(),
                getScopeCallback());
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * A failure is published through setError on reportReasons, so observers can tell it apart
     * from an empty list.
     */
    public void loadReportReasons() {
        personalApi.getReportReasons(new ScopeCallback<List<ReportAuthorReason>>(this) {

            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                reportReasons.setData(reportAuthorReasons);
            }

            @Override
            public void onFailed(int code, String msg) {
                reportReasons.setError(code, msg);
            }
        });
    }

    /**
     * Prefers a preloaded article for itemId and uses a network fetch only when the preload is
     * missing or failed.
     */
    public void loadCachedArticle(int itemId) {
        Preloader.listenData(itemId, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<ArticleDetailBean> responseWrap) {
                // Releases the preloader entry for itemId as soon as a result arrives, whichever
                // branch follows.
                Preloader.destroy(itemId);

                // A successful preload is published and then followed by the grey-refresh event.
                // loadArticleDetail posts that same event in the other branch, so it is sent once
                // on either path.
                if (responseWrap != null && responseWrap.isSuccess()) {
                    onDetailLoaded(responseWrap.getData());
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).
                            post(articleId);
                } else {
                    loadArticleDetail();
                }
            }
        });
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Starts the scoped detail request. A success goes through onDetailLoaded, and a failure
     * becomes an error on articleDetail.
     */
    public void loadArticleDetail() {
        onScopeStart(
                informationApi.loadArticleDetail(articleId, new ScopeCallback<ArticleDetailBean>(this) {
                    @Override
                    public void onSuccess(ArticleDetailBean informationDetailBean) {
                        onDetailLoaded(informationDetailBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        articleDetail.setError(code, msg);
                    }
                })
        );
        // Sent right after the request is started, without waiting for its outcome.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).
                post(articleId);
    }

    /**
     * Reports an author using the reason's text and id, the user's description and the item id. A
     * success toast needs response code 200, and a transport failure shows an error toast.
     */
    public void reportAuthor(ReportAuthorReason reportAuthorReason, String describe, int item_id) {
        personalApi.reportAuthor(reportAuthorReason.getReason(), describe, reportAuthorReason.getId(), item_id, new ApiCallback<Response>() {

            @Override
            public void onSuccess(Response s) {
                if (s.getCode() == 200) {
                    ToastUtils.show(AppUtils.getString(R.string.f_p));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(AppUtils.getString(R.string.r_s));
            }
        });
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
