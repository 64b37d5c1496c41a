package com.mitebex.mobile1.baselib.api;

import capture.utils.SchedulersUtils;
import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.data.FootBallRankBean;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerAbility;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerTransferRecord;
import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.baselib.api.data.MatchTipsBean;
import com.mitebex.mobile1.baselib.api.data.PtRecord;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyInfo;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.baselib.api.data.TeamDataTracking;
import com.mitebex.mobile1.baselib.api.data.TennisMatchEventBean;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.api.entity.CusResDataBean;
import com.mitebex.mobile1.baselib.api.entity.GoalDistributeResult;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.TennisMatchScore;
import com.mitebex.mobile1.common.im.entity.TennisStat;
import com.mitebex.mobile1.score.data.FilterOdsAllBean;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.Constants;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * This class builds requests for the match, team, league and odds screens. Each fetch method sends
 * one request and passes the parsed result to a delivery helper or straight to callback.onSuccess.
 * Failures go through one of the numbered relay methods, and the Disposable is returned to the
 * caller.
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * 按比赛和公司获取赔率
     */
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";

    /**
     *进球分布
     */
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    /**
     * 球队近期战绩
     */
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    /**
     * Unlike most addresses here this field is not final. An assignment to it anywhere changes the
     * endpoint that both branches of fetchTeamDataTracking call.
     */
    public static String continuousStaticsGroupUrl = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";


    private static final String seasonStageUrl = MatchHttpApi.baseUrl+"/data/bank/soccer/integral/seasonStage";
    private static final String integralRankUrl2 = MatchHttpApi.baseUrl+"/web/index/soccer/integralRank";
    private static final String seasonExtendUrl = MatchHttpApi.baseUrl+"/data/bank/soccer/season/extend";

    public static final String queryOdsBookUrl = MatchHttpApi.baseUrl+"/v9/"+StringChartEncrypt.queryOdsBook;
    private static final String filterUrl = StringChartEncrypt.url_qiu+"-score/v9/filter";
    private static final String matchEventProgressBarUrl = MatchHttpApi.baseUrl + "/v8/queryMatchEventProgressBar";
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    private static final String soccerContrastUrl = MatchHttpApi.baseUrl + "/v5/match/contrast/soccer";
    private static final String baseballScoreUrl = MatchHttpApi.baseUrl + "/v5/match/baseball/score";
    private static final String tennisContrastUrl = MatchHttpApi.baseUrl + "/v5/match/contrast/tennis";
    private static final String tennisContrastStatV6Url = MatchHttpApi.baseUrl + "/v6/match/contrast/tennis/stat";

    private static final String tennisEventUrl = MatchHttpApi.baseUrl + "/match/tennis/event";

    // 玩法介绍
    private static final String matchPhraseUrl2 = MatchHttpApi.baseUrl+"/v8/queryMatchPhrase";

    //提示
    public static final String tipsListUrl = MatchHttpApi.baseUrl+"/v1/tips/list/%S"; // %S represents matchId

    public static final String recentRecordsUrl = MatchHttpApi.baseUrl+"/v4/team/recentRecords";

    public static final String matchLeagueRankUrl = MatchHttpApi.baseUrl+"/v8/queryMatchLeagueRank";
    public static final String matchBestStatUrl = StringChartEncrypt.url_qiu +"-score/v10/match/bestStat" ;//比赛数据热度变化接口

    /**
     * This address is shared by fetchTrendChart and fetchMatchOTrend, so a change here moves both
     * the parsed trend chart and the raw-string trend call.
     */
    public static final String matchOTrendUrl = MatchHttpApi.baseUrl+"/v9/queryMatchOTrend";//盘口趋势
    public static final String matchQuarterStatUrl = StringChartEncrypt.url_qiu +"-score/v10/match/quarterStat" ;//节分
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu +"-score/v5"+StringChartEncrypt.getOds ;//策士页
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu+"-score/query/user/book" ;//获取用户自定义公司
    public static final String myBookQueryUrl = StringChartEncrypt.url_qiu+"-score/query/my/book" ;
    public static final String filterSearchUrl = MatchHttpApi.baseUrl + "/v2/" + StringChartEncrypt.ods + "/filter/search"; //搜索接口

    public static final String followHotTournamentUrl = MatchHttpApi.baseUrl + "/v10/followTournament/hot"; //热门赛事

    /**
     * This address is built on url_dd with an "-esport-score" service prefix. It follows a
     * different host constant from the url_qiu soccer endpoints.
     */
    public static final String esportTournamentDataListUrl = StringChartEncrypt.url_dd+"-esport-score/data/api/v1/game/tournament/data/list";
    public static final String recentTournamentListUrl = StringChartEncrypt.url_qiu+"-score/recentTournament/list";
    private static final String leagueInfoUrl = MatchHttpApi.baseUrl + "/v9/league/info";
    private static final String soccerRoundSelectUrl = MatchHttpApi.baseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = MatchHttpApi.baseUrl + "/data/bank/basketball/schedule/round/select";

    private static final String soccerRoundDetailUrl = MatchHttpApi.baseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = MatchHttpApi.baseUrl + "/data/bank/basketball/schedule/round/detail";
    private static final String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";
    private static final String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";
    public static final String soccerTeamSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/schedule";
    public static final String soccerPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/playerTransfer";
    public static final String soccerTeamTabSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/tabSelect";
    public static final String soccerPlayerAbilityUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/ability";
    public static final String soccerPlayerTransferUrl2 = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";
    /**
     * This field is not final, and it keeps a %s slot. It has to go through String.format with one
     * argument before use, or the literal "%s" ends up in the request path.
     */
    public static String aiMatchReadUrl = MatchHttpApi.baseUrl + "/openai/matches/"+StringChartEncrypt.pts+"/%s/read";
    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/"+StringChartEncrypt.pts+"/user/record";
    public static final String attentionTournamentUrl = StringChartEncrypt.url_qiu + "-score/app/index/attention/tournament";
    public static final String bestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";
    public static final String bestStatNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";//最佳球员

    public static final String basketballPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";
    private Gson gson = new Gson();

    //盘口动向
    public Disposable fetchTrendChart(Map<String, String> params, Function<String, List<Trend>> toClass, ScopeCallback<List<Trend>> callback) {
        // The body is read as text and turned into trends by the caller's toClass, so the caller
        // decides how the JSON is read. fetchMatchOTrend hits the same endpoint and keeps the raw
        // string.
        return getApi(RxHttp.u(getBaseUrl()+ matchOTrendUrl))
                .c(params)
                .q(String.class)
                .I(toClass)
                .d(RxLife.e(callback.getOwner()))
                .b(data->deliverList3(callback, data),e->relayScopeError25(callback, e));
    }

    //网球比赛技术统计
    public Disposable fetchTennisStat(int matchId, ScopeCallback<TennisStat> callback) {
        // This is the v6 statistics path. fetchTennisMatchScore still uses the v5 contrast path,
        // so the two versions have to be changed on their own.
        return getApi(RxHttp.u(getBaseUrl()+ tennisContrastStatV6Url))
                .a("matchId", matchId)
                .q(TennisStat.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data-> deliverTennisStat(callback, data), e->relayScopeError31(callback, e));
    }

    //足球最佳球员数据
    public Disposable fetchTeamArchives(int TeamId, ScopeCallback<List<TeamArchive>> callback) {
        // The argument named TeamId is sent under the query key "type", so callers must pass the
        // value the server expects for that key.
        return getApi(RxHttp.u(getBaseUrl()+bestTypeUrl))
                .a("type", TeamId)
                .r(TeamArchive.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data->deliverList5(callback, data),e->relayScopeError9(callback, e));
    }

    //赛事事件
    public Disposable fetchTennisMatchEvents(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // The body is kept as raw text and handed to parseGroupedLists, which builds the map of
        // event lists on its own.
        return getApi(RxHttp.u(getBaseUrl()+ tennisEventUrl))
                .a("matchId", matchId)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoStr->parseGroupedLists(callback, infoStr), e->relayScopeError21(callback, e));
    }

    //球队近期战绩
    public Disposable fetchTeamDataTracking(boolean isCollection, List<Integer> followMatch,
                                            ScopeCallback<TeamDataTracking> callback) {
        // In the plain mode no parameters are sent, and followMatch is not read at all.
        if (!isCollection) {
            return getApi(RxHttp.w(getBaseUrl()+continuousStaticsGroupUrl))
                    .q(TeamDataTracking.class)
                    .d(RxLife.e(callback.getOwner()))
                    .b(infoBase->deliverTeamDataTracking(callback, infoBase),e->relayScopeError13(callback, e));
        } else {
            // In collection mode the followed match ids go as favoriteMatchIds together with
            // all=false. Success and failure then go to deliverTeamDataTrackingAlt and
            // relayScopeError33, not to the handlers of the plain branch.
            return getApi(RxHttp.w(getBaseUrl()+continuousStaticsGroupUrl))
                    .a("favoriteMatchIds", followMatch)
                    .a("all", false)
                    .q(TeamDataTracking.class)
                    .d(RxLife.e(callback.getOwner()))
                    .b(infoBase->deliverTeamDataTrackingAlt(callback, infoBase),e->relayScopeError33(callback, e));
        }
    }

    //赛事比分
    public Disposable fetchTennisMatchScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        return getApi(RxHttp.u(getBaseUrl()+ tennisContrastUrl))
                .a("matchId", matchId)
                .q(TennisMatchScore.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data->deliverTennisScore(callback, data),e->relayScopeError23(callback, e));
    }

    //足球球员转会记录
    public Disposable fetchFootballPlayerTransfer(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        // The parsed record reaches callback.onSuccess as it is, with no delivery helper in
        // between.
        return getApi(RxHttp.u(getBaseUrl()+ soccerPlayerTransferUrl2))
                .a("playerId", playerId)
                .q(FootballPlayerTransferRecord.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoStr->callback.onSuccess(infoStr), e->relayScopeError34(callback, e));
    }

    //提示信息
    public <T> Disposable fetchMatchTips(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // The matchId goes into the path, not the query. The %S in tipsListUrl upper-cases its
        // argument, which changes nothing for an int: matchId 4521 gives ".../v1/tips/list/4521".
        return getApi(RxHttp.u(getBaseUrl()+ String.format(tipsListUrl, matchId)))
                .r(MatchTipsBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data->deliverBlockList(callback, data),e->relayScopeError26(callback, e));
    }

    //球员信息能力
    public Disposable fetchFootballPlayerAbility(String playerId, ScopeCallback<FootballPlayerAbility> callback) {
        // The parsed ability data goes straight to callback.onSuccess, the same as in
        // fetchFootballPlayerTransfer.
        return getApi(RxHttp.u(getBaseUrl()+ soccerPlayerAbilityUrl))
                .a("playerId", playerId)
                .q(FootballPlayerAbility.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoStr->callback.onSuccess(infoStr), e->relayScopeError7(callback, e));
    }

    //电竞赛事数据列表
    public Disposable fetchMatchLibGroups(int sportId, String type, ScopeCallback<List<MatchLibGroup>> callback) {
        // markEsportGroups runs on the parsed list first, so the callback receives the list as
        // markEsportGroups returns it.
        return getApi(RxHttp.u(getBaseUrl()+ esportTournamentDataListUrl))
                .a("sportId", sportId)
                .a("type", type)
                .r(MatchLibGroup.class)
                .I(list -> markEsportGroups(list))
                .d(RxLife.e(callback.getOwner()))
                .b(infoBase->callback.onSuccess(infoBase), e->relayScopeError18(callback, e));
    }

    //足球联赛积分排行榜数据
    public Disposable fetchFootballRank(String leagueId, ScopeCallback<FootBallRankBean> callback) {
        return getApi(RxHttp.u(getBaseUrl()+ integralRankUrl2))
                .a("leagueId", leagueId)
                .q(FootBallRankBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data-> deliverFootballRank(callback, data),e->relayScopeError29(callback, e));
    }

    //足球赛季概况
    public Disposable fetchSoccerSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl()+ soccerSurveyInfoUrl))
                .a("seasonId", seasonId)
                .q(SoccerSurveyInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data-> deliverSoccerSurveyInfo(callback, data),e->relayScopeError5(callback, e));
    }

    //球员
    public Disposable fetchMatchLibBest(String seasonId, int statType, int type, int hostGuestType, ScopeCallback<List<MatchLibBest>> callback) {
        // All four values go out as separate query keys. type and statType are both ints, so
        // swapping the two arguments still compiles but asks for a different table.
        return getApi(RxHttp.u(getBaseUrl()+ bestStatNewUrl))
                .a("type", type)
                .a("seasonId", seasonId)
                .a("statType", statType)
                .a("hostGuestType", hostGuestType)
                .r(MatchLibBest.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data->deliverList11(callback, data),e->relayScopeError28(callback, e));
    }

    //我的自定义公司
    public Disposable fetchMyBook(ScopeCallback<CusResDataBean> callback) {
        // This shares relayScopeError13 with the plain branch of fetchTeamDataTracking, so a
        // change to finishScopeError affects both calls.
        return getApi(RxHttp.u(getBaseUrl()+ myBookQueryUrl))
                .q(CusResDataBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoBase->callback.onSuccess(infoBase), e->relayScopeError13(callback, e));
    }

    //进球分布
    public Disposable fetchGoalDistribution2(Map<String, String> params, ScopeCallback<GoalDistributeResult> callback) {
        // This shares relayScopeError31 with fetchTennisStat, and both failures end in
        // relayScopeError.
        return getApi(RxHttp.u(getBaseUrl()+ goalDistributeUrl))
                .c(params)
                .q(GoalDistributeResult.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data-> deliverGoalDistributeResult(callback, data),e->relayScopeError31(callback, e));
    }

    //足球联赛自定义公司列表
    public Disposable fetchUserBooks(ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl()+ queryUserBookUrl))
                .r(CusDataBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoBase->callback.onSuccess(infoBase), e->relayScopeError14(callback, e));
    }

    //页面底部分数变化历史
    public Disposable fetchHotScoreBottom(Map<String, String> map, ScopeCallback<List<HotScoreBottomData>> callback) {
        return getApi(RxHttp.u(getBaseUrl()+ matchBestStatUrl))
                .c(map)
                .r(HotScoreBottomData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data-> deliverList15(callback, data),e->relayScopeError6(callback, e));
    }

    //筛选搜索
    public Disposable fetchFilteredOds(String dateStr, int status, int hotId, ScopeCallback<FilterOdsAllBean> callback) {
        // A status of 0 is sent as an empty string, and any other value as its decimal text, so 3
        // becomes "3". The bookId is read from Constants at call time, so a company chosen before
        // this call is the one sent.
        return getApi(RxHttp.u(getBaseUrl()+ filterSearchUrl))
                .a("status", status == 0 ? "" : String.valueOf(status))
                .a("date", dateStr)
                .a("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()))
                .q(FilterOdsAllBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoBase->callback.onSuccess(infoBase), e->relayScopeError4(callback, e));
    }

    //热门赛事
    public Disposable fetchHotTournaments(ScopeCallback<List<String>> callback) {
        return getApi(RxHttp.u(getBaseUrl()+ followHotTournamentUrl))
                .r(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(infoBase->callback.onSuccess(infoBase), e->relayScopeError12(callback, e));
    }

    public Disposable fetchPtRecord(Map<String, String> params, ScopeCallback<PtRecord> callback) {
        // Unlike the other fetch methods, this one gives no callback owner to RxLife. It passes a
        // background scheduler and the Android main-thread scheduler instead, and success goes to
        // callback.onSuccess by method reference with no delivery helper in between.
        return getApi(RxHttp.u(getBaseUrl()+ openaiUserRecordUrl))
                .c(params)
                .q(PtRecord.class)
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess, e->relayScopeError17(callback, e));
    }

    //策士页等
    public Disposable fetchMatchIndex(String matchId, String pts, Function<String, Map<String, List<MatchIndex>>> toClass, ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        // The pts argument is sent under the key "userId". The response text is turned into the
        // map by toClass and only then handed to notifySuccessMap.
        return getApi(RxHttp.u(getBaseUrl()+ matchIndexUrl))
                .a("matchId", matchId)
                .a("userId", pts)
                .q(String.class)
                .I(toClass)
                .d(RxLife.e(callback.getOwner()))
                .b(data->notifySuccessMap(callback, data),e->relayScopeError8(callback, e));
    }

    //盘口趋势
    public Disposable fetchMatchOTrend(Map<String, String> params, ScopeCallback<String> callback) {
        // This is the same endpoint as fetchTrendChart, but the body stays a string and goes to
        // deliverString without any conversion.
        return getApi(RxHttp.u(getBaseUrl()+ matchOTrendUrl))
                .c(params)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data-> deliverString(callback, data),e->relayScopeError20(callback, e));
    }

    // 错误回调包装：受检异常原样向上抛出
    public static void relayScopeError1(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        // Every relay below has this same shape. The word throw in front of rethrowUnchecked makes
        // the catch block end in a throw as far as the compiler is concerned, so the void method
        // needs no code after it and the Throwable never falls through silently.
        try {
            relayFailure12(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError2(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            relayFailure33(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError3(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            broadcastScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError4(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            reportFailureFourteenth(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * This has the same relay shape but takes a LifecycleCallback instead of a ScopeCallback, so
     * it cannot be swapped in for the scope relays.
     */
    public static void relayLifecycleError(final LifecycleCallback callback,
                                           final ErrorInfo errorInfo) {
        try {
            reportLifecycleError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError5(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            relayFailure39(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError6(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            logScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * This relay is for ApiCallback users and hands the ErrorInfo to relayApiFailure.
     * relayApiError2 uses reportApiError instead.
     */
    public static void relayApiError1(final ApiCallback callback,
                                      final ErrorInfo errorInfo) {
        try {
            relayApiFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayApiError2(final ApiCallback callback,
                                      final ErrorInfo errorInfo) {
        try {
            reportApiError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * fetchFootballPlayerTransfer uses this relay, and its failure reaches relayFailure6. The
     * relay numbers do not follow their order in this file.
     */
    public static void relayScopeError34(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure6(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError7(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            pushScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError8(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            relayFailure49(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError9(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            reportFailureThird(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError10(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            returnScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError11(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure23(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError12(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure35(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError13(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            finishScopeError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError14(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            raiseScopeError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError15(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            traceScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError16(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            closeScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError17(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            fireScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError18(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure9(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError19(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            finishScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError20(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure17(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError21(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure48(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError22(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure27(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError23(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            endScopeError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError24(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            reportFailureThirteenth(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError25(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure1(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError26(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure4(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError27(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            rejectScopeError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError28(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure32(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError29(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            endScopeFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError30(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            dropScopeError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError31(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayScopeError(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError32(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            failScopeRequest(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError33(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            relayFailure14(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
}
