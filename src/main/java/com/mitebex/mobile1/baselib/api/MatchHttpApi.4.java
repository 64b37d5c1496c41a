package com.mitebex.mobile1.baselib.api;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.mitebex.mobile1.anchor.MatchAnchorGroup;
import com.mitebex.mobile1.baselib.api.data.BasketBallExendBean;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerCareerStat;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerInfo;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerMatch;
import com.mitebex.mobile1.baselib.api.data.FifaRankData;
import com.mitebex.mobile1.baselib.api.data.FootballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.IntegralAppendInfo;
import com.mitebex.mobile1.baselib.api.data.IntegralTabBean;
import com.mitebex.mobile1.baselib.api.data.LeagueInfo;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankData;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeasonResponse;
import com.mitebex.mobile1.baselib.api.data.PtMatchBean;
import com.mitebex.mobile1.baselib.api.data.RoundInfoResponse;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatch;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatchResponse;
import com.mitebex.mobile1.baselib.api.data.ScoreData;
import com.mitebex.mobile1.baselib.api.data.SelectItem;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.ComitBookBean;
import com.mitebex.mobile1.baselib.api.entity.ComitBookReqBody;
import com.mitebex.mobile1.baselib.api.entity.LeaguePointGroup;
import com.mitebex.mobile1.baselib.api.entity.TennisMatchStatisticsBean;
import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.BasketballPlayerInfoDetail;
import com.mitebex.mobile1.common.data.bean.FootballJudgeInfo;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfo;
import com.mitebex.mobile1.common.im.entity.BaseballAllScore;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.utils.YPanTransformation;
import com.mitebex.mobile1.utils.GreenAnchorFillerUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods
            + "/match-id/book-id";
    /**
     * Most paths below are appended to this prefix, and every request further prefixes
     * getBaseUrl(). The full address is therefore getBaseUrl() + url_qiu + "-score" + path.
     */
    static final String baseUrl = StringChartEncrypt.url_qiu + "-score";
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String seasonsUrl = baseUrl + "/v4/league/seasons";
    private static final String teamRankUrl = baseUrl + "/v4/league/teamRank";
    private static final String seasonStageUrl = baseUrl + "/data/bank/soccer/integral/seasonStage";
    private static final String integralRankUrl = baseUrl + "/data/bank/soccer/integral/integralRank";
    private static final String integralRankUrl2 = baseUrl + "/web/index/soccer/integralRank";
    private static final String seasonExtendUrl = baseUrl + "/data/bank/soccer/season/extend";
    private static final String promotionChartUrl = baseUrl + "/data/bank/soccer/integral/promotionChart";
    public static final String queryOdsBookUrl = baseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    public static final String queryAllByStatusUrl = baseUrl + "/v10/queryAllByStatus";
    private static final String shooterRankUrl = baseUrl + "/v5/player/shooterRank";
    private static final String baseballScoreUrl = baseUrl + "/v5/match/baseball/score";
    public static final String tennisContrastStaticsUrl = baseUrl + "/match/contrast/tennis/statics";
    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";
    private static final String matchPhraseUrl = baseUrl + "/v8/queryMatchPhrase";
    public static final String hostAndGuestUrl = baseUrl + "/v4/team/hostAndGuest";
    public static final String matchLeagueRankUrl = baseUrl + "/v8/queryMatchLeagueRank";
    public static final String goalStatRateUrl = baseUrl + "/v10/queryGoalStatRate";
    // 篮球
    public static final String basketballRecentRecordsUrl = baseUrl + "/v4/team/recentRecords/basketball";
    public static final String basketballLeagueRankUrl = baseUrl + "/v8/queryMatchLeagueRank/basketball";

    // 我的记录查询
    public static final String myBookQueryUrl = StringChartEncrypt.url_qiu + "-score/query/my/book";

    // 提交给服务器数据
    public static final String updateUserBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";

    private static final String leagueInfoUrl = baseUrl + "/v9/league/info";
    private static final String soccerRoundSelectUrl = baseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = baseUrl + "/data/bank/basketball/schedule/round/select";
    private static final String soccerRoundDetailUrl = baseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = baseUrl + "/data/bank/basketball/schedule/round/detail";
    private static final String soccerInfoValueRankUrl = baseUrl + "/data/bank/soccer/info/valueRank";
    private static final String soccerFifaRankUrl = baseUrl + "/data/bank/soccer/info/fifaRank";
    /**
     * This is the same path as seasonExtendUrl. getLibSeasonExtend reads it as
     * MatchLibRankData.Extend, while getSeasonAppendInfo reads it as IntegralAppendInfo.
     */
    private static final String soccerSeasonExtendStatUrl = baseUrl + "/data/bank/soccer/season/extend";
    private static final String basketballSeasonExtendUrl = baseUrl + "/data/bank/basketball/season/extend";

    // 联赛-国际排名
    private static final String clubRankSelectUrl = baseUrl + "/data/bank/soccer/worldRank/clubRank/select";
    private static final String clubRankUrl = baseUrl + "/data/bank/soccer/worldRank/clubRank";
    private static final String countryRankUrl = baseUrl + "/data/bank/soccer/worldRank/countryRank";
    private static final String basketballCountryRankUrl = baseUrl + "/data/bank/basketball/worldRank/countryRank";

    public static final String matchPushSetListUrl = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";
    private static final String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";

    public static final String basketballPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";
    public static final String soccerPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";

    public static final String basketballCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    public static final String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";
    public static final String soccerPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match";
    public static final String playerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";
    /**
     * This field is not final, so reassigning it anywhere changes where getHalfFullInfo sends its
     * request.
     */
    public static String basketballAnalyzeHalfFullStatUrl = baseUrl + "/match/basketball/analyze/halfFullStat";
    /**
     * This is a format template. The trailing %s is replaced by the match id in getPtMatch, so the
     * string must keep exactly one %s.
     */
    public static final String aiMatchUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts
            + "/v3/%s";
    public static final String bestStatNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    private Gson gson = new Gson();

    /**
     * Sends the books as {"list":[{bookId, isTop, addTime, isDefault}, ...]}, one entry per book
     * in list order. An empty list sends "list": [].
     */
    public Disposable updateUserBooks(ComitBookReqBody body, final ScopeCallback<String> callback) {
        JSONObject object = new JSONObject();
        List<ComitBookBean> comitBookList = body.getComitBookList();
        // Any exception while building is only printed, and the request still goes out with
        // whatever was built. A null book list throws here before "list" is set, so the body is
        // {}.
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean bean : comitBookList) {
                JSONObject item = new JSONObject();
                String bookId = bean.getBookId();
                boolean top = bean.isTop();
                item.put("bookId", StringParser.parse(bookId));
                // The boolean is sent as 1 or 0, not as JSON true or false.
                item.put("isTop", top ? 1 : 0);
                item.put("addTime", bean.getAddTime());
                item.put("isDefault", bean.getIsDefault());
                array.put(item);
            }
            object.put("list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // The server's response text is passed to the callback unchanged.
        Consumer<String> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new UpdateUserBookErrorForwarder(callback);
        return getApi(RxHttp.w(getBaseUrl() + updateUserBookUrl))
                .C(json)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * seasonId is a long here while most other season queries take a String. Both end up as the
     * same query parameter name.
     */
    public Disposable getSeasonAppendInfo(long seasonId, final ScopeCallback<IntegralAppendInfo> callback) {
        Consumer<IntegralAppendInfo> onSuccess = info -> deliverIntegralInfo(callback, info);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder20(callback);
        return getApi(RxHttp.u(getBaseUrl() + seasonExtendUrl))
                .a("seasonId", seasonId)
                .q(IntegralAppendInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * sportId 1 uses the club ranking and its own response type and handlers, and returns early.
     * sportId 2 uses the country ranking and 3 the basketball country ranking. Any other value
     * leaves the path empty, so the request goes to getBaseUrl() alone.
     */
    public Disposable getFifaRank(Map<String, Object> map, int sportId, final ScopeCallback<List<FifaRankData>> callback) {
        Consumer<List<FifaRankData>> onSuccess = list -> deliverFifaRankData(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorHandler9(callback);
        String fifaUrl = "";
        if (sportId == 1) {
            fifaUrl = clubRankUrl;
            return getApi(RxHttp.u(getBaseUrl() + fifaUrl))
                    .c(map)
                    .q(com.alibaba.fastjson.JSONObject.class)
                    .d(RxLife.e(callback.getOwner()))
                    .b(object -> deliverFifaRankList(callback, object), new ScopeErrorHandler7(callback));
        } else if (sportId == 2) {
            fifaUrl = countryRankUrl;
        }

        // This is a separate if rather than an else-if. It behaves the same because sportId 1 has
        // already returned and 2 cannot equal 3.
        if (sportId == 3) {
            fifaUrl = basketballCountryRankUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + fifaUrl))
                .c(map)
                .r(FifaRankData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * groupType is sent as "type", next to groupId and seasonId, on the integral rank path.
     */
    public Disposable getGroupScores(String groupId, long seasonId, int groupType, final ScopeCallback<List<ScoreData>> callback) {
        Consumer<List<ScoreData>> onSuccess = list -> deliverItemList(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorHandler24(callback);
        return getApi(RxHttp.u(getBaseUrl() + integralRankUrl))
                .a("groupId", groupId)
                .a("seasonId", seasonId)
                .a("type", groupType)
                .r(ScoreData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getSelectItems(final ScopeCallback<List<SelectItem>> callback) {
        Consumer<List<SelectItem>> onSuccess = list -> deliverSelectItems(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder10(callback);
        return getApi(RxHttp.u(getBaseUrl() + clubRankSelectUrl))
                .r(SelectItem.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * The caller's params are forwarded unchanged, so the key names must already match what
     * hostAndGuestUrl expects.
     */
    public Disposable getHostAndGuestHistory(Map<String, String> params, final ScopeCallback<AnalysisHistory> callback) {
        Consumer<AnalysisHistory> onSuccess = data -> deliverHistoryWithRates(callback, data);
        Consumer<Throwable> onFailed = new ScopeErrorHandler11(callback);
        return getApi(RxHttp.u(getBaseUrl() + hostAndGuestUrl))
                .c(params)
                .q(AnalysisHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * seasonTypeId is sent as "type" on the team rank path.
     */
    public Disposable getSeasonScores(String seasonId, int seasonTypeId, final ScopeCallback<List<ScoreData>> callback) {
        Consumer<List<ScoreData>> onSuccess = list -> deliverTeamRankScores(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorHandler10(callback);
        return getApi(RxHttp.u(getBaseUrl() + teamRankUrl))
                .a("seasonId", seasonId)
                .a("type", seasonTypeId)
                .r(ScoreData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getLibSeasonExtend(String seasonId, final ScopeCallback<MatchLibRankData.Extend> callback) {
        Consumer<MatchLibRankData.Extend> onSuccess = extend -> deliverRankExtend(callback, extend);
        Consumer<Throwable> onFailed = new ScopeErrorHandler31(callback);
        return getApi(RxHttp.u(getBaseUrl() + soccerSeasonExtendStatUrl))
                .a("seasonId", seasonId)
                .q(MatchLibRankData.Extend.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * Despite the generic name, this always queries the basketball league rank path. The caller's
     * params are forwarded as they are.
     */
    public Disposable getLeaguePointGroup(Map<String, String> params, final ScopeCallback<LeaguePointGroup> callback) {
        Consumer<LeaguePointGroup> onSuccess = group -> deliverLeaguePoints(callback, group);
        Consumer<Throwable> onFailed = new ScopeErrorHandler6(callback);
        return getApi(RxHttp.u(getBaseUrl() + basketballLeagueRankUrl))
                .c(params)
                .q(LeaguePointGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getPromotionChart(String groupId, long seasonId,
                                        final ScopeCallback<List<FootballPromotionChart>> callback) {
        Consumer<List<FootballPromotionChart>> onSuccess = list -> deliverRecordList(callback, list);
        Consumer<Throwable> onFailed = new PromotionChartErrorForwarder(callback);
        return getApi(RxHttp.u(getBaseUrl() + promotionChartUrl))
                .a("groupId", groupId)
                .a("seasonId", seasonId)
                .r(FootballPromotionChart.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getFifaRankList(String seasonId, final ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        Consumer<List<MatchLibRankData.FifaRank>> onSuccess = list -> deliverSeasonFifaRanks(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder16(callback);

        return getApi(RxHttp.u(getBaseUrl() + soccerFifaRankUrl))
                .a("seasonId", seasonId)
                .r(MatchLibRankData.FifaRank.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getBasketballRecentHistory(Map<String, String> params, final ScopeCallback<AnalysisHistory> callback) {
        Consumer<AnalysisHistory> onSuccess = data -> deliverAnalysisHistory(callback, data);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder12(callback);
        return getApi(RxHttp.u(getBaseUrl() + basketballRecentRecordsUrl))
                .c(params)
                .q(AnalysisHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getIntegralTabs(String seasonId, final ScopeCallback<List<IntegralTabBean>> callback) {
        Consumer<List<IntegralTabBean>> onSuccess = list -> deliverResultList(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder5(callback);
        return getApi(RxHttp.u(getBaseUrl() + seasonStageUrl))
                .a("seasonId", seasonId)
                .r(IntegralTabBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getPlayerRankList(String seasonId, final ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        Consumer<List<MatchLibRankData.PlayerRank>> onSuccess = list -> notifySuccessListSecond(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorHandler242(callback);
        return getApi(RxHttp.u(getBaseUrl() + soccerInfoValueRankUrl))
                .a("seasonId", seasonId)
                .r(MatchLibRankData.PlayerRank.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * Two lookups for the same player run together, and this consumer merges their results. The
     * football profile supplies age, weight, height and picture; the basketball detail supplies
     * everything else.
     */
    public Disposable getBasketballPlayerDetail(int matchId, int playerId, int teamId, int sportId,
                                                final ScopeCallback<BasketballPlayerInfoDetail> callback) {
        // Both requests fall back to an empty stream on error, so only the received results are merged
        return Observable.K(getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.playerInfoUrl))
                        .a("matchId", matchId)
                        .a("playerId", playerId)
                        .a("teamId", teamId)
                        .q(FootballPlayerInfo.class)
                        .P(Observable.s()),
                getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.playerInfoDetailUrl))
                        .a("matchId", matchId)
                        .a("playerId", playerId)
                        .a("sportId", sportId)
                        .a("teamId", teamId)
                        .q(BasketballPlayerInfoDetail.class)
                        .P(Observable.s()))
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<Object>() {
                    // These fields live on this consumer instance, which belongs to a single call,
                    // so results from different players never share this state.
                    BasketballPlayerInfoDetail detail;
                    FootballPlayerInfo footballInfo;
                    int count = 0;

                    @Override
                    public void accept(Object result) throws Exception {
                        // The counter persists across calls, and the merge below runs only on the
                        // second value. Values before it are only stored, and nothing reaches the
                        // callback until two values have arrived.
                        int received = ++count;
                        if (result instanceof FootballPlayerInfo) {
                            this.footballInfo = (FootballPlayerInfo) result;
                        } else if (result instanceof BasketballPlayerInfoDetail) {
                            this.detail = (BasketballPlayerInfoDetail) result;
                        }
                        // If both results are present, the four profile fields are copied onto the
                        // detail object before it is delivered, overwriting whatever the detail
                        // response held for them.
                        if (received == 2) {
                            FootballPlayerInfo footballInfo = this.footballInfo;
                            if (footballInfo != null) {
                                BasketballPlayerInfoDetail detail = this.detail;
                                if (detail != null) {
                                    detail.age = footballInfo.getAge();
                                    this.detail.weight = this.footballInfo.getWeight();
                                    this.detail.height = this.footballInfo.getHeight();
                                    this.detail.urlPic = this.footballInfo.getPicUrl();
                                    callback.onSuccess(this.detail);
                                    return;
                                }
                            }
                            // If only the detail arrived, it is delivered unchanged. If only the
                            // football profile arrived, a fresh detail holding just age, weight,
                            // height and picture is built and delivered. If neither is present,
                            // the callback is not called.
                            BasketballPlayerInfoDetail detail = this.detail;
                            if (detail != null) {
                                callback.onSuccess(detail);
                            } else if (footballInfo != null) {
                                (this.detail = new BasketballPlayerInfoDetail()).age = this.footballInfo.getAge();
                                this.detail.weight = this.footballInfo.getWeight();
                                this.detail.height = this.footballInfo.getHeight();
                                this.detail.urlPic = this.footballInfo.getPicUrl();
                                callback.onSuccess(this.detail);
                            }
                        }
                    }
                }, new PlayerDetailErrorForwarder(callback));
    }

    public Disposable getFootballJudgeInfo(int matchId, int judgeId, int teamId,
                                           final ScopeCallback<FootballJudgeInfo> callback) {
        Consumer<FootballJudgeInfo> onSuccess = result -> deliverJudgeInfo(callback, result);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder15(callback);
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.refereeInfoUrl))
                .a("matchId", matchId)
                .a("refereeId", judgeId)
                .a("teamId", teamId)
                .q(FootballJudgeInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * Here sportId 2 means basketball, whereas getFifaRank uses 3 for basketball. Any value other
     * than 1 or 2 leaves the path empty.
     */
    public Disposable getRoundInfo(String seasonId, int sportId, final ScopeCallback<RoundInfoResponse> callback) {
        Consumer<RoundInfoResponse> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ScopeErrorHandler34(callback);
        String url = "";
        if (sportId == 1) {
            url = soccerRoundSelectUrl;
        }
        if (sportId == 2) {
            url = basketballRoundSelectUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("seasonId", seasonId)
                .q(RoundInfoResponse.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getBasketballSeasonExtend(String seasonId, final ScopeCallback<BasketBallExendBean> callback) {
        Consumer<BasketBallExendBean> onSuccess = bean -> deliverBasketBallExtend(callback, bean);
        Consumer<Throwable> onFailed = new ScopeErrorHandler30(callback);
        return getApi(RxHttp.u(getBaseUrl() + basketballSeasonExtendUrl))
                .a("seasonId", seasonId)
                .q(BasketBallExendBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getLeagueInfo(String leagueId, String userId,
                                    final ScopeCallback<LeagueInfo> callback) {
        Consumer<LeagueInfo> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ScopeErrorHandler28(callback);
        return getApi(RxHttp.u(getBaseUrl() + leagueInfoUrl))
                .a("leagueId", leagueId)
                .a("userId", userId)
                .q(LeagueInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * The conversion runs before the callback so that receivers only ever see converted rate
     * strings. The match objects in the response are changed in place.
     */
    public Disposable getScheduleMatches(String seasonId, String groupId, String round,
                                         String bo, int sportId, final ScopeCallback<ScheduleMatchResponse> callback) {
        Consumer<ScheduleMatchResponse> onSuccess = result -> {
            List<ScheduleMatch> scheduleMatchList = result.getMatches();
            // An empty match list skips the loop, and the response is delivered as received.
            for (int i = 0; i < scheduleMatchList.size(); i++) {
                ScheduleMatch scheduleMatch = scheduleMatchList.get(i);
                scheduleMatch.setAsiaRateStr(YPanTransformation.convert(scheduleMatch.getAsiaRateStr()));
                scheduleMatch.setAsiaRate2ndStr(YPanTransformation.convert(scheduleMatch.getAsiaRate2ndStr()));
            }

            callback.onSuccess(result);
        };
        Consumer<Throwable> onFailed = new ScopeErrorHandler82(callback);

        // Only sportId 1 selects soccer; every other value, including unknown ones, falls through
        // to basketball. This differs from getRoundInfo, where unknown values give an empty path.
        String url;
        // 根据运动类型选择URL
        if (sportId == 1) {
            url = soccerRoundDetailUrl;
        } else {
            url = basketballRoundDetailUrl;
        }

        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("seasonId", seasonId)
                .a("bo", bo)
                .a("groupId", groupId)
                .a("round", round)
                .q(ScheduleMatchResponse.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * isHoop picks the basketball or soccer career endpoint. The result is read as
     * BasketBallPlayerCareerStat either way.
     */
    public Disposable getBasketballCareerStats(String playerId, boolean isHoop, int statType,
                                               final ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        Consumer<List<BasketBallPlayerCareerStat>> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder6(callback);
        String statUrl = "";
        if (isHoop) {
            statUrl = basketballCareerStatUrl;
        } else {
            statUrl = playerCareerStatUrl;
        }
        // The same statType goes under two names, and only one of the two calls gets a true flag.
        // stageType pairs with the basketball URL (isHoop) and tournamentType with the soccer URL
        // (!isHoop).
        return getApi(RxHttp.u(getBaseUrl() + statUrl))
                .a("playerId", playerId)
                .b("stageType", statType, isHoop)
                .b("tournamentType", statType, !isHoop)
                .r(BasketBallPlayerCareerStat.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getMatchLiveAnchors(String matchId, final ScopeCallback<MatchAnchorGroup> callback) {
        Consumer<MatchAnchorGroup> onSuccess = group -> deliverAnchorList(callback, group);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder25(callback);
        // Anchors come from getLiveBaseUrl() rather than getBaseUrl(). listType is read from
        // GreenAnchorFillerUtil at each call, so it reflects the value at request time.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/app/match/live"))
                .a("matchId", matchId)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(MatchAnchorGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getLibSeasons(String leagueId, final ScopeCallback<MatchLibSeasonResponse> callback) {
        Consumer<MatchLibSeasonResponse> onSuccess = response -> callback.onSuccess(response);
        Consumer<Throwable> onFailed = new ScopeErrorRelay4(callback);
        return getApi(RxHttp.u(getBaseUrl() + seasonsUrl))
                .a("leagueId", leagueId)
                .q(MatchLibSeasonResponse.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * isHoop picks basketball or soccer player detail, but both are read into
     * BasketBallPlayerInfo, so the two responses are expected to share that shape.
     */
    public Disposable getBasketballPlayerInfo(String playerId, boolean isHoop,
                                              final ScopeCallback<BasketBallPlayerInfo> callback) {
        Consumer<BasketBallPlayerInfo> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ScopeErrorForwarder8(callback);
        String playerDetail = "";
        if (isHoop) {
            playerDetail = basketballPlayerDetailUrl;
        } else {
            playerDetail = soccerPlayerDetailUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + playerDetail))
                .a("playerId", playerId)
                .q(BasketBallPlayerInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getHalfFullInfo(Map<String, String> params,
                                      final ScopeCallback<List<MatchHalfFullInfoBean>> callback) {
        Consumer<List<MatchHalfFullInfoBean>> onSuccess = list -> deliverScheduleList(callback, list);
        Consumer<Throwable> onFailed = new ScopeErrorHandler212(callback);
        return getApi(RxHttp.u(getBaseUrl() + basketballAnalyzeHalfFullStatUrl))
                .c(params)
                .r(MatchHalfFullInfoBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * Unlike the other methods, this one reports through a LiveDataWrap and attaches no owner. The
     * returned Disposable is the caller's only handle for stopping the request.
     */
    public Disposable getTennisStatistics(Map<String, Object> params,
                                          final LiveDataWrap<List<TennisMatchStatisticsBean>> liveData) {
        Consumer<String> onSuccess = result -> postTennisStatistics(liveData, result);
        Consumer<Throwable> onFailed = new LiveDataErrorHandler(liveData);
        // The body is read as raw text and turned into statistics by postTennisStatistics. The
        // background scheduler and the Android main-thread scheduler are supplied explicitly here.
        return getApi(RxHttp.u(getBaseUrl() + tennisContrastStaticsUrl))
                .c(params)
                .q(String.class)
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(onSuccess, onFailed);
    }

    /**
     * Same isHoop split as the other player methods. seasonIdArray is forwarded as a single
     * string, exactly as the caller formatted it.
     */
    public Disposable getBasketballPlayerMatches(String playerId, String seasonIdArray, boolean isHoop,
                                                 final ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        Consumer<List<BasketBallPlayerMatch>> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ScopeErrorHandler25(callback);
        String matchUrl
                = "";
        if (isHoop) {
            matchUrl = basketballPlayerRecentMatchUrl;
        } else {
            matchUrl = soccerPlayerRecentMatchUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + matchUrl))
                .a("playerId", playerId)
                .a("seasonIdArray", seasonIdArray)
                .r(BasketBallPlayerMatch.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    public Disposable getBaseballScore(int matchId, final ScopeCallback<BaseballAllScore> callback) {
        Consumer<BaseballAllScore> onSuccess = score -> deliverBaseballScore(callback, score);
        Consumer<Throwable> onFailed = new ScopeErrorHandler26(callback);
        return getApi(RxHttp.u(getBaseUrl() + baseballScoreUrl))
                .a("matchId", matchId)
                .q(BaseballAllScore.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

    /**
     * The match id fills the %s at the end of aiMatchUrl; for example, id "123" gives a path
     * ending in "/v3/123". The raw response text is handed to deliverPtMatchJson for parsing.
     */
    public <T> Disposable getPtMatch(String matchId, final ScopeCallback<PtMatchBean> callback) {
        Consumer<String> onSuccess = result -> deliverPtMatchJson(callback, result);
        Consumer<Throwable> onFailed = new ScopeErrorHandler14(callback);
        String nologinOds =
                String.format(aiMatchUrl, matchId);
        return getApi(RxHttp.u(getBaseUrl() + nologinOds)).q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(onSuccess, onFailed);
    }

}
