/*
 * Loads standings, season stages, promotion charts and score lists for football and basketball
 * match-library pages, and publishes each result on its own observable field. Each load method
 * sends one MatchHttpApi request. Its ScopeCallback wraps the outcome in a LiveDataResult holding
 * either data or an error code with a message, and a fixed default message is used when the
 * server's message is empty. Several loaders signal "nothing to show" by posting null itself, so
 * observers of those fields must handle three states. Results go out through setValue, which
 * LiveData allows only on the main thread.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.BasketBallExendBean;
import com.mitebex.mobile1.baselib.api.data.BasketBallRankBean;
import com.mitebex.mobile1.baselib.api.data.BasketballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.FootBallRankBean;
import com.mitebex.mobile1.baselib.api.data.FootballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.IntegralAppendInfo;
import com.mitebex.mobile1.baselib.api.data.IntegralBasketballUseData;
import com.mitebex.mobile1.baselib.api.data.IntegralTabBean;
import com.mitebex.mobile1.baselib.api.data.IntegralUseData;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.api.data.ScoreBasketballData;
import com.mitebex.mobile1.baselib.api.data.ScoreData;
import com.mitebex.mobile1.baselib.api.data.SeasonStageGroup;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralVM extends BaseViewModel {
    /**
     * One client instance serves every request this view model sends.
     */
    private MatchHttpApi api = new MatchHttpApi();
    /** 积分榜 */
    public MutableLiveData<LiveDataResult<IntegralUseData>> integralUseLive = new MutableLiveData<>();
    /** 积分榜标签 */
    public MutableLiveData<LiveDataResult<List<IntegralTabBean>>> integralTabsLive = new MutableLiveData<>();
    /** 比分 */
    public MutableLiveData<LiveDataResult<List<ScoreData>>> scoresLive = new MutableLiveData<>();
    /** 足球积分榜 */
    public MutableLiveData<LiveDataResult<FootBallRankBean>> footballRankLive = new MutableLiveData<>();
    /** 篮球积分榜 */
    public MutableLiveData<LiveDataResult<BasketBallRankBean>> basketballRankLive = new MutableLiveData<>();
    /** 积分榜附加信息 */
    public MutableLiveData<LiveDataResult<IntegralAppendInfo>> integralAppendLive = new MutableLiveData<>();
    /** 晋级情况 */
    public MutableLiveData<LiveDataResult<List<FootballPromotionChart>>> footballPromotionLive = new MutableLiveData<>();
    /** 篮球 */
    public MutableLiveData<BasketBallExendBean> basketballExtendLive = new MutableLiveData<>();
    /** 篮球 */
    public MutableLiveData<LiveDataResult<IntegralBasketballUseData>> basketballIntegralUseLive = new MutableLiveData<>();
    /** 篮球 */
    public MutableLiveData<LiveDataResult<List<Promotion>>> promotionsLive = new MutableLiveData<>();
    /**
     * Filled by loadSeasonStages through the wrap's own setData and setError. Unlike the
     * MutableLiveData fields above, an error passes the server message through with no default
     * text.
     */
    public LiveDataWrap<List<SeasonStageGroup>> seasonStagesWrap = new LiveDataWrap<>();
    /**
     * Filled by loadBasketballPromotion in the same way as seasonStagesWrap.
     */
    public LiveDataWrap<List<BasketballPromotionChart>> basketballPromotionWrap = new LiveDataWrap<>();

    public MatchLibIntegralVM(@NonNull Application application) {
        super(application);
    }

    /**
     * On success the bean is posted bare, not wrapped in a LiveDataResult. A failure posts
     * nothing, since the observers read the bean without a null check.
     */
    public void loadBasketballExtend(String seasonId) {
        api.getBasketballSeasonExtend(seasonId, new ScopeCallback<BasketBallExendBean>(this) {

            @Override
            public void onSuccess(BasketBallExendBean data) {
                // The bean is posted as received, even when it is null.
                basketballExtendLive.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    public void loadBasketballRank(String seasonId) {
        api.getBasketballRank(seasonId, new ScopeCallback<BasketBallRankBean>(this) {

            @Override
            public void onSuccess(BasketBallRankBean d) {
                // A null bean posts null itself rather than a result with null data. Observers
                // therefore see null, a result with data, or a result with an error.
                if (d != null) {
                    LiveDataResult<BasketBallRankBean> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(d);
                    basketballRankLive.setValue(liveDataResult);
                } else {
                    basketballRankLive.setValue(null);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<BasketBallRankBean> liveDataResult = new LiveDataResult<>();
                // TextUtils.isEmpty covers both null and "", so observers always get some message
                // text. The other MutableLiveData loaders below use the same fallback.
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                basketballRankLive.setValue(liveDataResult);
            }
        });
    }

    public void loadBasketballPromotion(String seasonId, String groupId) {
        // The handle returned by the api call goes to onScopeStart. This loader and the next three
        // do this; the others do not.
        onScopeStart(api.getBasketballPromotionChart(seasonId, groupId, new ScopeCallback<List<BasketballPromotionChart>>(this) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                basketballPromotionWrap.setError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<BasketballPromotionChart> list) {
                basketballPromotionWrap.setData(list);
            }
        }));
    }

    public void loadSeasonStages(String seasonId) {
        onScopeStart(api.getSeasonStageGroups(seasonId, new ScopeCallback<List<SeasonStageGroup>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                seasonStagesWrap.setError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<SeasonStageGroup> list) {
                seasonStagesWrap.setData(list);
            }
        }));
    }

    public void loadPromotions(String seasonId, String groupId, int stageId) {
        // Sends the same request as loadBasketballIntegral, but keeps only the promotions list of
        // the first element.
        onScopeStart(api.getBasketballTeamRank(seasonId, groupId, stageId, new ScopeCallback<List<ScoreBasketballData>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<Promotion>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                promotionsLive.setValue(result);
            }

            @Override
            public void onSuccess(List<ScoreBasketballData> list) {
                LiveDataResult<List<Promotion>> result = new LiveDataResult<>();
                // For example, a non-empty response whose first element has a null promotions list
                // gives an empty list. A null or empty response gives null data. Both cases post a
                // result, never a bare null.
                if (list != null && list.size() > 0) {
                    List<Promotion> all = new ArrayList<>();
                    ScoreBasketballData item = list.get(0);
                    if (item.getPromotionsList() != null) {
                        // The posted list is a new ArrayList, separate from the element's own list
                        // object, though the Promotion objects in it are the same ones.
                        all.addAll(item.getPromotionsList());
                    }
                    result.setData(all);
                } else {
                    result.setData(null);
                }
                promotionsLive.setValue(result);
            }
        }));
    }

    public void loadBasketballIntegral(String seasonId, String groupId, int stageId) {
        onScopeStart(api.getBasketballTeamRank(seasonId, groupId, stageId, new ScopeCallback<List<ScoreBasketballData>>(this) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<IntegralBasketballUseData> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                basketballIntegralUseLive.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<ScoreBasketballData> list) {
                LiveDataResult<IntegralBasketballUseData> liveDataResult = new LiveDataResult<>();
                // Descriptions come from the first element only. replaceIntegralBean receives the
                // whole list plus stageId, which the callback reads from the enclosing method's
                // parameter.
                if (list != null && list.size() > 0) {
                    IntegralBasketballUseData data = new IntegralBasketballUseData();
                    data.setDesc(list.get(0).getPromotionsList());
                    data.setIntegralList(data.replaceIntegralBean(list, stageId));
                    liveDataResult.setData(data);
                } else {
                    liveDataResult.setData(null);
                }
                basketballIntegralUseLive.setValue(liveDataResult);
            }
        }));
    }

    public void loadFootballRank(String seasonId) {
        api.fetchFootballRank(seasonId, new ScopeCallback<FootBallRankBean>(this) {
            @Override
            public void onSuccess(FootBallRankBean d) {
                if (d != null) {
                    LiveDataResult<FootBallRankBean> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(d);
                    footballRankLive.setValue(liveDataResult);
                } else {
                    footballRankLive.setValue(null);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<FootBallRankBean> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                footballRankLive.setValue(liveDataResult);
            }
        });
    }

    public void loadIntegralAppend(long seasonId) {
        api.getSeasonAppendInfo(seasonId, new ScopeCallback<IntegralAppendInfo>(this) {
            @Override
            public void onSuccess(IntegralAppendInfo data) {
                LiveDataResult<IntegralAppendInfo> liveDataResult = new LiveDataResult<>();
                // A null bean still posts a result whose data is null, unlike the rank loaders,
                // which post null itself.
                if (data != null) {
                    liveDataResult.setData(data);
                } else {
                    liveDataResult.setData(null);
                }
                integralAppendLive.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<IntegralAppendInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                integralAppendLive.setValue(liveDataResult);
            }
        });
    }

    public void loadScores(String seasonId, long roundId, int type) {
        api.getGroupScores(seasonId, roundId, type, new ScopeCallback<List<ScoreData>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<ScoreData>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                scoresLive.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<ScoreData> list) {
                // A null or empty list posts null itself rather than a result.
                if (list != null && list.size() > 0) {
                    LiveDataResult<List<ScoreData>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(list);
                    scoresLive.setValue(liveDataResult);
                } else {
                    scoresLive.setValue(null);
                }
            }
        });
    }

    public void loadFootballPromotion(String roundId, long seasonId) {
        api.getPromotionChart(roundId, seasonId, new ScopeCallback<List<FootballPromotionChart>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<FootballPromotionChart>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                footballPromotionLive.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<FootballPromotionChart> list) {
                LiveDataResult<List<FootballPromotionChart>> liveDataResult = new LiveDataResult<>();
                // An empty list is posted as data, and only a null list gives null data.
                if (list != null) {
                    liveDataResult.setData(list);
                } else {
                    liveDataResult.setData(null);
                }
                footballPromotionLive.setValue(liveDataResult);
            }
        });
    }

    public void loadIntegralTabs(String seasonId) {
        api.getIntegralTabs(seasonId, new ScopeCallback<List<IntegralTabBean>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<IntegralTabBean>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                integralTabsLive.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<IntegralTabBean> list) {
                // As in loadScores, an empty tab list posts null itself.
                if (list != null && list.size() > 0) {
                    LiveDataResult<List<IntegralTabBean>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(list);
                    integralTabsLive.setValue(liveDataResult);
                } else {
                    integralTabsLive.setValue(null);
                }
            }
        });
    }

    public void loadIntegralUse(String seasonId, int roundId, int type) {
        // type is not sent to the server; only seasonId and roundId are. type is used afterwards,
        // when replaceIntegralBean rebuilds the rows.
        api.getSeasonScores(seasonId, roundId, new ScopeCallback<List<ScoreData>>(this) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<IntegralUseData> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                integralUseLive.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<ScoreData> list) {
                LiveDataResult<IntegralUseData> liveDataResult = new LiveDataResult<>();
                if (list != null && list.size() > 0) {
                    IntegralUseData data = new IntegralUseData();
                    // Descriptions come from getPromotions of the first element.
                    // replaceIntegralBean receives the whole list together with type and roundId.
                    data.setDesc(list.get(0).getPromotions());
                    data.setIntegralList(data.replaceIntegralBean(list, type, roundId));
                    liveDataResult.setData(data);
                } else {
                    liveDataResult.setData(null);
                }
                integralUseLive.setValue(liveDataResult);
            }
        });
    }
}
