package com.mitebex.mobile1.baselib.api;

import capture.utils.SchedulersUtils;
import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.data.BasketBallRankBean;
import com.mitebex.mobile1.baselib.api.data.BasketballPlayerStatBean;
import com.mitebex.mobile1.baselib.api.data.BasketballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.FootballMatchEventProgress;
import com.mitebex.mobile1.baselib.api.data.MatchBasketBallLineup;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.baselib.api.data.MatchLibData;
import com.mitebex.mobile1.baselib.api.data.MatchLibDataTab;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStat;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.api.data.ScoreBasketballData;
import com.mitebex.mobile1.baselib.api.data.SeasonStageGroup;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyDigital;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyInfo;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.baselib.api.data.WorldCupBean;
import com.mitebex.mobile1.baselib.api.entity.BasketFenChaBean;
import com.mitebex.mobile1.baselib.api.entity.SingleScoreBean;
import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.live.data.entity.MatchInfo;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.FootballCoachInfo;
import com.mitebex.mobile1.common.im.entity.BasketballScore;
import com.mitebex.mobile1.common.im.entity.BasketballStatic;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.im.entity.FootballStatisticsSoccer;
import com.mitebex.mobile1.common.vm.LiveSearchNewsHandler;
import com.mitebex.mobile1.material.entity.BarInfo;
import com.mitebex.mobile1.score.data.CompanyMatchOdd;
import com.mitebex.mobile1.score.data.FilterConfig;
import com.mitebex.mobile1.score.data.MatchCountryResponse;
import com.mitebex.mobile1.score.data.MatchEventFilterResponse;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Request helpers for match, team and data-bank endpoints. Apart from getMatchInfosByIds,
 * getWorldCupList and cancelAppointment, every request is tied to its callback's owner through
 * RxLife, so ending that owner's scope stops the request. Each failure goes to an error handler
 * built around the same callback.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Every request prefixes getBaseUrl() to these constants, so a value here is only the tail of
     * the final address. The "match-id/book-id" segments are fixed text; getCompanyMatchOdd sends
     * the real ids as separate parameters.
     */
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/"+StringChartEncrypt.ods+"/match-id/book-id";
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String basketballIntegralRankUrl = MatchHttpApi.baseUrl + "/web/index/basketball/integralRank";
    public static final String queryOdsBookUrl = MatchHttpApi.baseUrl + "/v9/"+StringChartEncrypt.queryOdsBook;
    private static final String tournamentMatchAllUrl = MatchHttpApi.baseUrl + "/v9/tournamentMatch/getAll";
    private static final String filterUrl = StringChartEncrypt.url_qiu + "-score/v9/filter";
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    private static final String soccerContrastUrl = MatchHttpApi.baseUrl + "/v5/match/contrast/soccer";
    private static final String soccerEventsUrl = MatchHttpApi.baseUrl + "/soccer/match/events";
    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";
    private static final String basketballTeamStatUrl = MatchHttpApi.baseUrl + "/v7/queryBasketballTeamStat";
    private static final String basketballPlayerStatDetailUrl = MatchHttpApi.baseUrl + "/v9/info/match/player/stat/detail";
    private static final String matchPhraseUrl2 = MatchHttpApi.baseUrl + "/v8/queryMatchPhrase";
    private static final String basketballContrastUrl = MatchHttpApi.baseUrl + "/v6/match/contrast/basketball";
    private static final String basketballPlayerStatUrl = MatchHttpApi.baseUrl + "/v7/queryBasketballPlayerStat";
    public static final String teamSeasonStatListUrl = MatchHttpApi.baseUrl + "/v9/queryTeamSeasonStat4List";
    public static final String matchBestStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    public static final String matchQuarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    public static final String filterSearchUrl = MatchHttpApi.baseUrl + "/v2/"+StringChartEncrypt.ods+"/filter/search";
    public static final String followTournamentAllUrl = MatchHttpApi.baseUrl + "/v10/followTournament/all";
    private static final String soccerDataStatUrl = MatchHttpApi.baseUrl + "/data/bank/soccer/data/stat";
    private static final String soccerDataTypeUrl = MatchHttpApi.baseUrl + "/data/bank/soccer/data/type";
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    private static final String matchGapStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";
    public static final String appMatchListPeriodUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";
    public static final String appMatchListExtendsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";
    private static final String emulatorLiveDataReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
    private static final String soccerSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    private static final String basketballSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";
    private static final String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    private static final String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";
    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    public static final String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public static final String matchLabelListUrl = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";
    public static final String soccerPlayerTransferUrl2 = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";
    /**
     * This is not final, so reassigning it changes the path used by every later
     * getHalfFullAnalysis call.
     */
    public static String halfFullAnalyzeUrl = MatchHttpApi.baseUrl + "/match/soccer/analyze/halfFull";
    /**
     * The %s is filled by String.format in getAiMatchRead, so an id of "88" gives a path ending in
     * "/88/read". This is not final, so any new value must keep exactly one %s. A second %s makes
     * String.format throw, and with none the id is silently dropped.
     */
    public static String aiMatchReadUrl = MatchHttpApi.baseUrl + "/openai/matches/"+StringChartEncrypt.pts+"/%s/read";
    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/"+StringChartEncrypt.pts+"/user/record";
    public static final String matchesByIdsUrl = StringChartEncrypt.url_qiu + "-score/v10/queryMatchByIds";
    /* 球员比较稳定类型等数据*/
    public static final String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";
    public static final String basketballBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/stat";
    /* 排名 赛季阶段*/
    public static final String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";
    /* 排名 球队排名*/
    public static final String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";
    /*  排名 近期升降级等*/
    public static final String basketballPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";

    private Gson gson = new Gson();


    /**
     * str is sent as leagueId.
     */
    public Disposable getBasketballRank(String str, ScopeCallback<BasketBallRankBean> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballIntegralRankUrl))
                .a("leagueId", str)
                .q(BasketBallRankBean.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverBasketballRank(scopeCallback, baseMatchInfo), new BasketballRankErrorHandler(scopeCallback));
    }

    public Disposable getBasketballLineup(int i, ScopeCallback<MatchBasketBallLineup> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLineupUrl))
                .a("matchId", i)
                .q(MatchBasketBallLineup.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverBasketballLineup(scopeCallback, baseMatchInfo), new BasketballLineupErrorHandler(scopeCallback));
    }

    public Disposable getMatchGapStat(Map<String, String> map, ScopeCallback<List<BasketFenChaBean>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + matchGapStatUrl))
                .c(map)
                .r(BasketFenChaBean.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverGapStats(scopeCallback, baseMatchInfo), new GapStatErrorHandler(scopeCallback));
    }

    /**
     * str is sent as eMatchIds and str2 as matchIds. Unlike the callback methods, this returns the
     * Observable with no lifecycle binding and no thread choice. The caller picks the schedulers
     * and owns disposal.
     */
    public Observable<Map<String, MatchInfo>> getMatchInfosByIds(String str, String str2) {
        return getApi(RxHttp.u(getBaseUrl() + matchesByIdsUrl)).a("eMatchIds", str).a("matchIds", str2).r(MatchInfo.class).I(list -> indexMatchesById(list));
    }

    public Disposable getMatchQuarterStat(Map<String, String> map, ScopeCallback<List<SingleScoreBean>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + matchQuarterStatUrl)).c(map).r(SingleScoreBean.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverQuarterStats(scopeCallback, baseMatchInfo), new QuarterStatErrorHandler(scopeCallback));
    }
    public Disposable getSoccerContrast(int i, ScopeCallback<FootballStatisticsSoccer> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerContrastUrl))
                .a("matchId", i)
                .q(FootballStatisticsSoccer.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverFootballStatistics(scopeCallback, baseMatchInfo), new SoccerContrastErrorHandler(scopeCallback));
    }

    /**
     * The int is sent as the type parameter of the basketball best/type endpoint.
     */
    public Disposable getTeamArchives(int i, ScopeCallback<List<TeamArchive>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballBestTypeUrl)).a("type", i).r(TeamArchive.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverTeamArchives(scopeCallback, baseMatchInfo), new TeamArchiveErrorHandler(scopeCallback));
    }
    public Disposable getSoccerSurveyDigital(String str, ScopeCallback<SoccerSurveyDigital> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyDigitalUrl))
                .a("seasonId", str)
                .q(SoccerSurveyDigital.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverSoccerSurveyDigital(scopeCallback, baseMatchInfo), new SoccerSurveyDigitalErrorHandler(scopeCallback));
    }



    /**
     * Argument order matters: str is the groupId and str2 the seasonId. getBasketballTeamRank uses
     * the same order.
     */
    public Disposable getBasketballPromotionChart(String str, String str2, ScopeCallback<List<BasketballPromotionChart>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballPromotionChartUrl)).a("groupId", str).a("seasonId", str2).r(BasketballPromotionChart.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverPromotionCharts(scopeCallback, baseMatchInfo), new PromotionChartErrorHandler(scopeCallback));
    }

    /**
     * i is sent as statType in string form, so 3 becomes "3". It is added after the entries of the
     * caller's map.
     */
    public Disposable getMatchLibData(Map<String, String> map, final int i, final ScopeCallback<List<MatchLibData>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerDataStatUrl)).c(map).a("statType", "" + i)
                .r(MatchLibData.class).I(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(@NonNull List<MatchLibData> list) {
                        // getTitles(i) is called only when the server returned at least one row.
                        if (list != null && !list.isEmpty()) {
                            MatchDataParamsUtils.getTitles(i);
                        }
                        // The callback receives the result of DefaultV.orEmpty, not the raw list.
                        return DefaultV.orEmpty(list);
                    }
                })
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(arrayList -> scopeCallback.onSuccess(arrayList), new MatchLibDataErrorHandler(scopeCallback));
    }

    public Disposable getSeasonStageGroups(String str, ScopeCallback<List<SeasonStageGroup>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballRankSeasonStageUrl)).a("seasonId", str).r(SeasonStageGroup.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverSeasonStageGroups(scopeCallback, baseMatchInfo), new SeasonStageErrorHandler(scopeCallback));
    }

    /**
     * sportType picks which set of data tabs the server returns.
     */
    public Disposable getMatchLibDataTabs(int sportType, ScopeCallback<List<MatchLibDataTab>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerDataTypeUrl)).a("sportType", sportType).r(MatchLibDataTab.class).d(RxLife.e(scopeCallback.getOwner())).b(arrayList -> scopeCallback.onSuccess(arrayList), new MatchLibDataTabErrorHandler(scopeCallback));
    }

    public Disposable getBasketballScore(int i, ScopeCallback<BasketballScore> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballContrastUrl)).a("matchId", i).q(BasketballScore.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverBasketballScore(scopeCallback, baseMatchInfo), new BasketballScoreErrorHandler(scopeCallback));
    }

    public Disposable getSoccerMatchEvents(int i, ScopeCallback<List<EventPhraseBean>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerEventsUrl)).a("matchId", i).r(EventPhraseBean.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverEventPhrases(scopeCallback, baseMatchInfo), new SoccerEventsErrorHandler(scopeCallback));
    }

    public Disposable getBasketballPlayerStat(int i, ScopeCallback<BasketballPlayerStatBean> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballPlayerStatUrl)).a("matchId", i).q(BasketballPlayerStatBean.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverBasketballPlayerStat(scopeCallback, baseMatchInfo), new BasketballPlayerStatErrorHandler(scopeCallback));
    }

    public Disposable getCountryLeft(HashMap<String, String> hashMap, ScopeCallback<MatchCountryResponse> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + countryLeftUrl)).c(hashMap).q(MatchCountryResponse.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverMatchCountryResponse(scopeCallback, baseMatchInfo), new CountryLeftErrorHandler(scopeCallback));
    }


    /**
     * The parameter order differs from the order on the wire: i is sent as type, str as seasonId
     * and statType as statType.
     */
    public Disposable getMatchLibBest(String str, int statType, int i, ScopeCallback<List<MatchLibBest>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballBestStatUrl)).a("type", i).a("seasonId", str).a("statType", statType).r(MatchLibBest.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverBestStats(scopeCallback, baseMatchInfo), new MatchLibBestErrorHandler(scopeCallback));
    }

    public Disposable getFilterConfigs(int type, ScopeCallback<List<FilterConfig>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + filterUrl)).a("type", type).r(FilterConfig.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverFilterConfigs(scopeCallback, baseMatchInfo), new FilterConfigErrorHandler(scopeCallback));
    }

    /**
     * Basketball survey numbers are parsed into the same SoccerSurveyDigital type as the soccer
     * ones. A field change in that class therefore affects both endpoints.
     */
    public Disposable getBasketballSurveyDigital(String str, ScopeCallback<SoccerSurveyDigital> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyDigitalUrl))
                .a("seasonId", str)
                .q(SoccerSurveyDigital.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverSoccerSurveyDigitalAlt(scopeCallback, baseMatchInfo), new BasketballSurveyDigitalErrorHandler(scopeCallback));
    }

    public Disposable getMatchEventFilter(HashMap<String, String> hashMap, ScopeCallback<MatchEventFilterResponse> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + tournamentMatchAllUrl)).c(hashMap).q(MatchEventFilterResponse.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverMatchEventFilter(scopeCallback, baseMatchInfo), new MatchEventFilterErrorHandler(scopeCallback));
    }

    /**
     * This basketball survey info shares the SoccerSurveyInfo type with the soccer data.
     */
    public Disposable getBasketballSurveyInfo(String str, ScopeCallback<SoccerSurveyInfo> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyInfoUrl)).a("seasonId", str).q(SoccerSurveyInfo.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverSoccerSurveyInfoAlt(scopeCallback, baseMatchInfo), new BasketballSurveyInfoErrorHandler(scopeCallback));
    }

    public Disposable getFootballEventProgress(int i, ScopeCallback<FootballMatchEventProgress> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + trendChartUrl))
                .a("matchId", i)
                .q(FootballMatchEventProgress.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> deliverFootballMatchEventProgress(scopeCallback, baseMatchInfo), new EventProgressErrorHandler(scopeCallback));
    }

    public Disposable getBasketballSurveySchedule(String str, ScopeCallback<List<MatchPlanBean>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyScheduleUrl))
                .a("seasonId", str)
                .r(MatchPlanBean.class)
                .d(RxLife.e(scopeCallback.getOwner()))
                .b(baseMatchInfo -> markAppointedMatches(scopeCallback, baseMatchInfo), new SurveyScheduleErrorHandler(scopeCallback));
    }

    public Disposable getHalfFullAnalysis(Map<String, String> map, ScopeCallback<List<MatchHalfFullInfoBean>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + halfFullAnalyzeUrl)).c(map).r(MatchHalfFullInfoBean.class).d(RxLife.e(scopeCallback.getOwner())).b(baseMatchInfo -> deliverHalfFullInfos(scopeCallback, baseMatchInfo), new HalfFullErrorHandler(scopeCallback));
    }

    /**
     * str is the groupId, str2 the seasonId and i the rank type.
     */
    public Disposable getBasketballTeamRank(String str, String str2, int i, ScopeCallback<List<ScoreBasketballData>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + MatchHttpApi.basketballTeamRankUrl)).a("groupId", str).a("seasonId", str2).a("type", i).r(ScoreBasketballData.class).d(RxLife.e(scopeCallback.getOwner())).b(list -> notifySuccessListFirst(scopeCallback, list), new TeamRankErrorHandler(scopeCallback));
    }

    /**
     * This returns nothing and binds no lifecycle owner. The caller cannot cancel the request, and
     * it is not stopped when a screen closes, so the callback must cope with arriving late.
     */
    public void getWorldCupList(int type, ApiCallback<List<WorldCupBean>> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + matchLabelListUrl)).a("type", type).r(WorldCupBean.class).b0(list -> deliverApiList(scopeCallback, list), new WorldCupErrorHandler(scopeCallback));
    }

    /**
     * str takes the place of the %s in aiMatchReadUrl before getBaseUrl() is prefixed. The request
     * is built with RxHttp.v, not the u used by most reads here.
     */
    public <T> Disposable getAiMatchRead(String str, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.v(getBaseUrl() + String.format(aiMatchReadUrl, str))).q(String.class).d(RxLife.e(scopeCallback.getOwner())).b(str2 -> deliverText(scopeCallback, str2), new AiMatchReadErrorHandler(scopeCallback));
    }

    public Disposable getBasketballStatic(int matchId,
                                          ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballTeamStatUrl))
                .a("matchId", matchId)
                .q(BasketballStatic.class)
                .d(RxLife.e(callback.getOwner()))
                .b(bs -> notifySuccessBasketballStatic(callback, bs),
                        new BasketballStaticErrorHandler(callback));
    }

    public Disposable getMatchLibGroups(String continent, String sportId,
                                        ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentAllUrl))
                .a("continent", continent)
                .a("sportId", sportId)
                .r(MatchLibGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(groups -> callback.onSuccess(groups),
                        new MatchLibGroupErrorHandler(callback));
    }

    /**
     * userId is read from getUid() when the request is built, so the appointment belongs to
     * whoever is signed in at that moment. This call binds through RxLife.d with a
     * LifecycleCallback owner, unlike the ScopeCallback methods.
     */
    public Disposable addAppointment(String matchId,
                                     LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl))
                .a("userId", getUid())
                .a("matchId", matchId)
                .q(String.class)
                .d(RxLife.d(callback.getOwner()))
                .b(result -> callback.onSuccess(result),
                        new AddAppointmentErrorHandler(callback));
    }

    /**
     * aggr is sent as a boolean parameter. The body is delivered to the callback as a String
     * through n(String.class), not q.
     */
    public Disposable getPlayerStatDetail(int matchId, String teamId, boolean aggr,
                                          ScopeCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballPlayerStatDetailUrl))
                .a("matchId", matchId)
                .a("teamId", teamId)
                .a("aggr", aggr)
                .n(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(text -> notifySuccessString(callback, text),
                        new PlayerStatDetailErrorHandler(callback));
    }

    public Disposable getMatchLibInfo(String seasonId,
                                      ScopeCallback<MatchLibInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyInfoV10Url))
                .a("seasonId", seasonId)
                .q(MatchLibInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(result -> callback.onSuccess(result),
                        new MatchLibInfoErrorHandler(callback));
    }

    /**
     * This call has no owner binding. The network call is subscribed on SchedulersUtils.io() and
     * the callback runs on the Android main thread. Keep the returned Disposable to cancel it. As
     * in addAppointment, userId comes from getUid() when the request is built.
     */
    public Disposable cancelAppointment(String matchId,
                                        ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentCancelUrl))
                .a("userId", getUid())
                .a("matchId", matchId)
                .q(String.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(
                        callback::onSuccess,
                        new CancelAppointmentErrorHandler(callback)
                );
    }

    /**
     * bookId and matchId both go out as parameters while the path keeps its fixed segments.
     */
    public Disposable getCompanyMatchOdd(String matchId, String bookId,
                                         ScopeCallback<CompanyMatchOdd> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchBookUrl))
                .a("bookId", bookId)
                .a("matchId", matchId)
                .q(CompanyMatchOdd.class)
                .d(RxLife.e(callback.getOwner()))
                .b(odd -> deliverCompanyOdd(callback, odd),
                        new CompanyMatchOddErrorHandler(callback));
    }

    /**
     * matchTask turns the bar statistics into the rows that are shown; it may be null.
     */
    public Disposable getMatchInfoBarList(String seasonId, BaseMatchLibInfoVM.MatchTask matchTask,
                                          ScopeCallback<List<List<BarInfo>>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyStatUrl))
                .a("seasonId", seasonId)
                .q(MatchLibInfoBarStat.class)
                .I(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(@NonNull MatchLibInfoBarStat barStat) throws Exception {
                        // When matchTask or the response is null, the callback gets a fresh empty
                        // list rather than null.
                        List<List<BarInfo>> lists = new ArrayList<>();
                        return matchTask != null && barStat != null ? matchTask.toBarInfo(barStat) : lists;
                    }
                })
                .d(RxLife.e(callback.getOwner()))
                .b(
                        response -> callback.onSuccess(response),
                        new BarStatErrorHandler(callback)
                );
    }

    /**
     * This goes to getLiveBaseUrl(), not getBaseUrl(), so it follows the live service host.
     */
    public Disposable searchLive(String keyword, String searchType,
                                 LiveSearchNewsHandler newsHandler,
                                 ScopeCallback<LiveSearch> callback) {
        return getApi(RxHttp.w(getLiveBaseUrl() + "/anonymous/v1/search"))
                .a("keyword", keyword)
                .a("searchType", searchType)
                .q(LiveSearch.class)
                .I(new Function<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(@NonNull LiveSearch search) throws Exception {
                        // newsHandler is optional. When one is present, the news list is replaced
                        // on the same LiveSearch object before delivery, so the callback sees only
                        // the filtered news.
                        if (search != null && newsHandler != null) {
                            search.setNewsList(newsHandler.filterNews(search));
                        }
                        return search;
                    }
                })
                .d(RxLife.e(callback.getOwner()))
                .b(search -> deliverLiveSearch(callback, search),
                        new LiveSearchErrorHandler(callback));
    }

    /**
     * The coach lookup sends all three ids. The path comes from CommonHttpConstant, not from this
     * class.
     */
    public Disposable getFootballCoachInfo(int coachId, int matchId, int teamId,
                                           ScopeCallback<FootballCoachInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.COACH_INFO_URL))
                .a("coachId", coachId)
                .a("matchId", matchId)
                .a("teamId", teamId)
                .q(FootballCoachInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(info -> deliverCoachInfo(callback, info),
                        new CoachInfoErrorHandler(callback));
    }
}
