/*
 * Backs the text article detail screen by loading an article and paging its comments. The article
 * comes from a preloaded result or over the network, and is published through articleDetail.
 * Comment pages are fetched through the LoadMoreVM load hook. Once an article arrives,
 * onDetailLoaded schedules a read-statistics report after a delay scaled to the preview length.
 * Follow, like, content submission and author reports go to the HTTP helpers and answer through
 * caller callbacks or toasts. setArticleId must run before the article, comment, favorite-state
 * and statistics calls, since they all read articleId.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.StatisticsHttpApi;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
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

import org.json.JSONObject;

import rxhttp.wrapper.entity.Response;

public class NewsTextDetailVM extends LoadMoreVM<CommitBean> {

    private InforMationHttpApi informationApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();
    public LiveDataWrap<ArticleDetailBean> articleDetail = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasons = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonTypes = new LiveDataWrap<>();
    /**
     * Null until setArticleId is called; it is sent with every request about the current article
     * and posted with the grey-refresh event.
     */
    private String articleId = null;
    final int typeDefault = 0;
    final int typeAlternate = 1;
    /**
     * Read by load on each page request and passed to loadComments; only setLoadMoreEnabled
     * changes it.
     */
    private boolean loadMoreEnabled = true;

    public NewsTextDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Publishes the bean even when it is null, but schedules the read report only when news is
     * present. Integer division sets the delay: a 250-character preview gives 750 / 100 = 7
     * seconds, and a preview under 34 characters gives 0, so the report is sent at once.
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
     * Called when the delay timer emits, and the Long tick is not used. The signature is the MD5
     * of the current millisecond timestamp plus a fixed suffix. The same timestamp string is sent
     * alongside it.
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
     * Emits a single tick after the given number of seconds, then runs reportStatistics. The
     * subscription goes to onScopeStart, as the network calls do.
     */
    private void delayReport(int time) {
        onScopeStart(
                Flowable.timer(time, TimeUnit.SECONDS).subscribe(this::reportStatistics)
        );
    }

    /**
     * Sends a follow when focus is true and an unfollow otherwise. The caller's callback is passed
     * straight through, so the caller handles both outcomes.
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
     * Chooses like or cancel-like from the flag and hands the caller's callback to the API
     * unchanged.
     */
    public void toggleLike(String itemId, boolean like, ApiCallback<Response> callback) {
        if (like) {
            informationApi.like(itemId, callback);
        } else {
            informationApi.cancelLike(itemId, callback);
        }
    }

    /**
     * Turns the raw response into a yes/no answer for the caller. Every failure path reports code
     * 0 with one generic message, and the server's own code and text are not passed on.
     */
    public void submitContent(String conentId, LifecycleCallback<String> lifecycleCallback) {
        informationApi.submitContent(conentId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (lifecycleCallback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(s)) {
                        lifecycleCallback.onFailed(0, AppUtils.getString(R.string.f_j));
                    } else {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString returns an empty string when the key is missing and the text
                        // form of a number. So a code of 200 counts as success whether it arrives
                        // as a number or as a string.
                        String status = jsonObject.optString("code");
                        if ("200".equals(status)) {
                            lifecycleCallback.onSuccess(AppUtils.getString(R.string.f_a));
                        } else {
                            lifecycleCallback.onFailed(0, AppUtils.getString(R.string.f_j));
                        }
                    }
                } catch (Exception e) {
                    lifecycleCallback.onFailed(0, AppUtils.getString(R.string.f_j));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A null caller callback is skipped here, just as it is on the success path.
                if (lifecycleCallback != null) {
                    lifecycleCallback.onFailed(0, AppUtils.getString(R.string.f_j));
                }
            }
        });
    }

    /**
     * Called by LoadMoreVM for each comment page; paging parameters come from getParams and
     * results return through the base class's scope callback.
     */
    @Override
    protected void load() {
        informationApi.loadComments(articleId, getLoadMoreEnabled(), getParams(),
                getScopeCallback());
    }

    /**
     * A failure goes to setError, so observers can tell an error apart from an empty list.
     */
    public void loadReportReasonTypes() {
        personalApi.getReportReasonTypes(new ScopeCallback<List<ReportAuthorReason>>(this) {

            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                reportReasonTypes.setData(reportAuthorReasons);
            }

            @Override
            public void onFailed(int code, String msg) {
                reportReasonTypes.setError(code, msg);
            }
        });
    }

    public String getArticleId() {
        return articleId;
    }

    public void loadReportReasons() {
        personalApi.getReportReasons(new ScopeCallback<List<ReportAuthorReason>>(this) {

            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                reportReasons.setData(reportAuthorReasons);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Waits for the preloader entry keyed by itemId, then sends the result down the same path as a
     * network load. articleId must already be set, because the refresh event and any fallback
     * fetch use it.
     */
    public void loadCachedArticle(int itemId) {
        Preloader.listenData(itemId, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<ArticleDetailBean> responseWrap) {
                // The preloader entry is destroyed first, before either branch runs.
                Preloader.destroy(itemId);

                if (responseWrap != null && responseWrap.isSuccess()) {
                    onDetailLoaded(responseWrap.getData());
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).
                            post(articleId);
                } else {
                    // A null or failed preload falls back to a network fetch, and that fetch posts
                    // the refresh event itself.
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
     * Success goes through onDetailLoaded, so the delayed read report is scheduled only from
     * there. A failure sets an error on articleDetail.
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
        // Posted as soon as the request starts, not when it finishes, so listeners get the event
        // even if the fetch fails.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).
                post(articleId);
    }

    /**
     * Sends the chosen reason's text and id, the free-text description and the item id. A success
     * toast shows only when the response code is 200. A transport failure always shows the failure
     * toast.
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
