/*
 * Backs a material home screen: each loading method sends one request through onScopeStart and
 * turns its callback into a LiveDataResult posted to one public MutableLiveData or to
 * attentionCount, which the UI observes. A successful call with a null or empty payload is mostly
 * reported as an error, while the attention count posts an empty string instead. getPushMatch
 * records the earliest non-zero match time in startTime. init must be called with a Fragment to
 * hook LiveEventBus refresh events, and the score event reloads push matches only while startTime
 * holds a real time. getRanks reuses each ranking item's responseRate field as a display label
 * chosen by type.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.config.anchor.AnchorDetailConfig;
import com.mitebex.mobile1.config.api.CommonApi;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MatchItemWholeBean;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.model.entity.MaterialFilterGroup;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialHomeVM extends BaseViewModel {
    private MaterialApi httpApi = new MaterialApi();
    private CommonApi commonApi = new CommonApi();

    public MutableLiveData<LiveDataResult<List<CommonBannerInfo>>> bannerData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchItemWholeBean>>> matchPushData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> rankProData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> footballFilterData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> basketballFilterData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<TopicChatConversation>>> roomViewData = new MutableLiveData<>();
    /**
     * Set with a LiveDataResult whose data is the new-post count as text; on failure the data is
     * an empty string, not an error.
     */
    public LiveDataWrap<String> attentionCount = new LiveDataWrap<>();

    private int requestChatRoomCount = 0;
    /**
     * Long.MAX_VALUE means no known start time for pushed matches. getPushMatch writes it and the
     * score-refresh observer in init reads it.
     */
    private long startTime = Long.MAX_VALUE;

    public MaterialHomeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Marks every non-null filter as both selected and last-selected, so the groups reach the UI
     * fully checked. Null or empty lists are skipped.
     */
    private void setStatus(List<MaterialFilter> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (MaterialFilter filter : items) {
            if (filter == null) {
                continue;
            }
            filter.setLastSelected(true);
            filter.setSelected(true);
        }
    }

    /**
     * Sport code 2 here, where getFootballFilter uses 1. Failures always post error code -1 with
     * the server message, whatever code the server gave.
     */
    public void getBasketballFilter() {
        onScopeStart(httpApi.getMaterialHomeFilter(2, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(-1, msg);
                basketballFilterData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialFilterGroup filterGroup) {
                if (filterGroup != null) {
                    // All four lists of the group (all, jc, hot, five) start out selected before
                    // the group is posted.
                    setStatus(filterGroup.getAll());
                    setStatus(filterGroup.getJc());
                    setStatus(filterGroup.getHot());
                    setStatus(filterGroup.getFive());

                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(filterGroup);
                    basketballFilterData.setValue(result);
                } else {
                    // A null group is treated as a failure, so observers get error -1 with an
                    // empty message.
                    onFailed(-1, "");
                }
            }
        }));
    }

    //获取关注的新帖子数量
    public void getExpertAttentionNewsCount() {
        // When the user is not logged in, nothing is requested or posted, and attentionCount keeps
        // whatever value it had.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        onScopeStart(httpApi.getExpertAttentionNewsCount(new ApiCallback<String>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A failure posts an empty string as data rather than an error, so observers need
                // no error branch.
                result.setData("");
                attentionCount.setValue(result);
            }

            @Override
            public void onSuccess(String filterGroup) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(filterGroup);
                attentionCount.setValue(result);
            }
        }));
    }

    /**
     * Same flow as getBasketballFilter with sport code 1, posting to footballFilterData.
     */
    public void getFootballFilter() {
        onScopeStart(httpApi.getMaterialHomeFilter(1, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(-1, msg);
                footballFilterData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialFilterGroup filterGroup) {
                if (filterGroup != null) {
                    setStatus(filterGroup.getAll());
                    setStatus(filterGroup.getJc());
                    setStatus(filterGroup.getHot());
                    setStatus(filterGroup.getFive());

                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(filterGroup);
                    footballFilterData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    //获取推送的赛事 最多5条
    public void getPushMatch(int isNew) {
        // Always asks for page 1 with at most 5 items. isNew is stored as an Integer while the
        // paging values are strings, which is why the map holds Object. The refresh observer in
        // init passes 1.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("isNew", isNew);
        onScopeStart(httpApi.getPushMatch(params, new ApiCallback<List<MatchItemWholeBean>>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                // An empty server message is replaced with a default text. startTime is reset so
                // score-refresh events stop triggering reloads.
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                startTime = Long.MAX_VALUE;
                matchPushData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchItemWholeBean> matchesRespond) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                try {
                    if (matchesRespond == null || matchesRespond.isEmpty()) {
                        // An empty list uses code Integer.MIN_VALUE, which keeps "no data" apart
                        // from request failures that carry the server's code.
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                        startTime = Long.MAX_VALUE;
                    } else {
                        result.setData(matchesRespond);
                        // Takes the earliest non-zero match time, skipping null items and zero
                        // times. For example, times 300, 0 and 200 give 200. If every time is
                        // zero, the data is still posted but startTime stays Long.MAX_VALUE, so
                        // refreshes stay off.
                        long minStartTime = Long.MAX_VALUE;
                        for (MatchItemWholeBean matchItemBean : matchesRespond) {
                            if (matchItemBean != null && matchItemBean.getMatchTime() != 0) {
                                minStartTime = Math.min(minStartTime, matchItemBean.getMatchTime());
                            }
                        }
                        startTime = minStartTime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while scanning replaces the data set above with a no-data
                    // error and disables refreshes.
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                    startTime = Long.MAX_VALUE;
                }
                matchPushData.setValue(result);
            }
        }));
    }

    //排行榜数据：
    public void getRanks(int type) {
        // Weekly range, page 1 of 15, playType DEFAULT. Type 0 adds labelType=1 and no
        // rankTypeEnum. Any other type adds rankTypeEnum from getRankType, which is an empty
        // string for types outside 1 to 3.
        Map<String, String> params = new HashMap<>();
        params.put("dateRange", "WEEK");
        params.put("pageNum", "1");
        params.put("pageSize", "15");
        if (type == 0) {
            params.put("labelType", "1");
        }
        params.put("playType", "DEFAULT");
        if (type != 0) {
            params.put("rankTypeEnum", getRankType(type));
        }
        onScopeStart(httpApi.getRanks(params, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                rankProData.setValue(result);
            }

            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> matchesRespond) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                try {
                    if (matchesRespond == null || matchesRespond.isEmpty()) {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    } else {
                        // responseRate is overwritten as the label shown beside each entry. Type 2
                        // appends "%" to a non-empty rate (85 becomes "85%"). Type 3 shows the
                        // streak (6 becomes "6连红"). Type 1 shows the formatted sum count, then 中,
                        // then the formatted win count. Every other type shows "名家".
                        if (type == 2) {
                            for (ProphecyListBean.RankingBean rankingBean : matchesRespond) {
                                // A null item in the list throws here, and the catch turns the
                                // whole response into a no-data error.
                                String rate = rankingBean.getResponseRate();
                                if (!TextUtils.isEmpty(rate)) {
                                    rate = rate + "%";
                                }
                                rankingBean.setResponseRate(rate);
                            }
                        } else if (type == 3) {
                            for (ProphecyListBean.RankingBean rankingBean : matchesRespond) {
                                rankingBean.setResponseRate(String.format("%s连红", rankingBean.getContinuousRed()));
                            }
                        } else if (type == 1) {
                            for (ProphecyListBean.RankingBean rankingBean : matchesRespond) {
                                rankingBean.setResponseRate(String.format("%s中%s", StringParser.formatNumber(rankingBean.getSumCount()), StringParser.formatNumber(rankingBean.getWinCount() + "")));
                            }
                        } else {
                            for (ProphecyListBean.RankingBean rankingBean : matchesRespond) {
                                rankingBean.setResponseRate("名家");
                            }
                        }
                        result.setData(matchesRespond);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                rankProData.setValue(result);
            }
        }));
    }

    //获取热门聊天室
    public void getTopRoomData() {
        // Uses the same no-data and error pattern as the other lists. init may also call it on
        // every KEY_REFRESH_RATE_10S event.
        onScopeStart(httpApi.getTopChatRooms(new ApiCallback<List<TopicChatConversation>>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<TopicChatConversation>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                roomViewData.setValue(result);
            }

            @Override
            public void onSuccess(List<TopicChatConversation> roomItemBeans) {
                LiveDataResult<List<TopicChatConversation>> result = new LiveDataResult<>();
                try {
                    if (roomItemBeans == null || roomItemBeans.isEmpty()) {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    } else {
                        result.setData(roomItemBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                roomViewData.setValue(result);
            }
        }));
    }

    /**
     * The observers are bound to the owner's lifecycle, so they stop when the Fragment is
     * destroyed. Each call registers new observers, so calling it twice for one owner doubles the
     * reloads.
     */
    public void init(Fragment owner) {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(owner, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                // Reload only after a push-match load has found a start time. Failures and empty
                // results reset startTime to Long.MAX_VALUE, which keeps this silent.
                if (startTime == Long.MAX_VALUE) {
                    return;
                }
                getPushMatch(1);
            }
        });

        // Chat-room polling is wired only if the config option is on when init runs; later changes
        // to it have no effect.
        if (AnchorDetailConfig.isDetailOptionG()) {
            LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class).observe(owner, event -> getTopRoomData());
        }

    }

    public void loadBanner() {
        // A null or empty banner list is routed to onFailed, so it posts error -1 with an empty
        // message. Exceptions in either callback, such as setValue off the main thread, are only
        // printed.
        onScopeStart(commonApi.fetchBanners(3, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onFailed(int code, String msg) {
                try {
                    LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                    result.setError(-1, msg);
                    bannerData.setValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> banners) {
                try {
                    if (banners != null && !banners.isEmpty()) {
                        LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                        result.setData(banners);
                        bannerData.setValue(result);
                    } else {
                        onFailed(-1, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Maps 1 to WIN, 2 to RESPONSE and 3 to STREAK; any other value gives an empty string.
     */
    private String getRankType(int pos) {
        if (pos == 1) {
            return "WIN";
        } else if (pos == 2) {
            return "RESPONSE";
        } else if (pos == 3) {
            return "STREAK";
        }
        return "";
    }
}
