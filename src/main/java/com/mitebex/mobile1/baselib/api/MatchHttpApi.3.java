package com.mitebex.mobile1.baselib.api;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.data.AttentionResultBean;
import com.mitebex.mobile1.baselib.api.data.BasketBallRankBean;
import com.mitebex.mobile1.baselib.api.data.BasketballPlayerStatBean;
import com.mitebex.mobile1.baselib.api.data.FifaRankData;
import com.mitebex.mobile1.baselib.api.data.FootBallRankBean;
import com.mitebex.mobile1.baselib.api.data.FootballMatchEventProgress;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerListBean;
import com.mitebex.mobile1.baselib.api.data.MatchBasketBallLineup;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankData;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyDigital;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyInfo;
import com.mitebex.mobile1.baselib.api.data.TeamDataTracking;
import com.mitebex.mobile1.baselib.api.entity.GoalDistributeResult;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.RecentHistory;
import com.mitebex.mobile1.baselib.api.entity.TeamIntegralRecord;
import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.baselib.data.live.data.entity.MatchInfo;
import com.mitebex.mobile1.baselib.entity.BaseBehavior;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfo;
import com.mitebex.mobile1.common.im.entity.BasketballScore;
import com.mitebex.mobile1.common.im.entity.FootballStatisticsSoccer;
import com.mitebex.mobile1.score.data.IndexHistoryData;
import com.mitebex.mobile1.score.data.IndexHistoryTotal;
import com.mitebex.mobile1.score.data.MatchCountryResponse;
import com.mitebex.mobile1.score.data.MatchEventFilterResponse;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.YPanTransformation;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Request helpers for match, odds, player and tournament data. Each public method returns the
 * Disposable of its request, and results reach the given callback through the static relay helpers
 * below.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * 获取赛事
     */
    private static final String seasonsUrl = baseUrl + "/v4/league/seasons";

    /**
     * This URL and oddsLogUrl already include baseUrl. The paths built from url_qiu do not.
     */
    public static final String teamSeasonStatListUrl = baseUrl + "/v9/queryTeamSeasonStat4List";

    public static final String oddsLogUrl = baseUrl + "/v5" + StringChartEncrypt.getOdsLog;

    /**
     * 更新关注信息
     */
    public static final String updateUserBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";
    /**
     * 关注热门联赛
     */
    private static final String addFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";
    /**
     * Index History
     */
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    private static final String historySameOddInfoUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameO/info";


    /**
     * 篮球球员选年份
     */
    public static final String basketballPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";

    /**
     * 足球球员选年份
     */
    public static final String soccerPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";

    /**
     * 关注真实的比赛成功上报
     */
    public static final String attentionReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";




    /**
     * The deliver helpers pass the parsed value to onSuccess unchanged. Only deliverRecentHistory,
     * markEsportGroups, indexMatchesById, deliverFifaRankList and markAppointedMatches transform
     * data first.
     */
    private static void deliverBasketballLineup(ScopeCallback callback, MatchBasketBallLineup it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * The relayFailure helpers forward the error code and message as received. Each of them always
     * reports failure, whatever the code is.
     */
    private static void relayFailure1(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverBasketballRank(ScopeCallback callback, BasketBallRankBean it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Converts the line values of each match's get_$1() rate entry in place, then hands over the
     * same RecentHistory object. A null match list throws before the callback is reached, so
     * neither onSuccess nor onFailed runs here.
     */
    private static void deliverRecentHistory(ScopeCallback callback, RecentHistory recentHistory) throws Exception {
        for(int mI = 0; mI < recentHistory.getMatches().size(); mI++) {
            // Null matches, a null rate detail or a null get_$1() entry are skipped rather than
            // failing the whole list.
            if(recentHistory.getMatches().get(mI) != null && ((MatchTeamInfo) recentHistory.getMatches().get(mI)).getRateDetail() != null
                    && ((MatchTeamInfo) recentHistory.getMatches().get(mI)).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean item = ((MatchTeamInfo) recentHistory.getMatches().get(mI)).getRateDetail().get_$1();
                // Only these four type ids have their values converted. Entries with any other
                // type id keep the server values unchanged.
                if(item.getTypeId() == 1 || item.getTypeId() == 121 || item.getTypeId() == 13 || item.getTypeId() == 132) {
                    // Both values of the entry are converted together, so the two stay in the same
                    // form after this step.
                    item.setOvalueNum(YPanTransformation.convert(item.getOvalueNum()));
                    item.setOvalue0Slash(YPanTransformation.convert(item.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(recentHistory);
    }

    private static void relayFailure2(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    /**
     * A null or empty input is returned as the same reference, with no new list built. Otherwise
     * every element must be a MatchLibGroup, or the cast throws.
     */
    private static List markEsportGroups(List it) throws Exception {
        if (it == null || it.isEmpty()) {
            return it;
        }
        List<MatchLibGroup> tmpList = new ArrayList<>();
        // Each group is flagged in place before being copied into the new list. The caller's
        // original list therefore ends up holding the same flagged objects.
        for (int i = 0; i < it.size(); i++) {
            ((MatchLibGroup) it.get(i)).isESport = true;
            tmpList.add((MatchLibGroup) it.get(i));
        }
        return tmpList;
    }

    private static void relayFailure3(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure4(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    /**
     * Builds a lookup by match id. The input must be non-null and contain only MatchInfo items.
     */
    private static Map indexMatchesById(List it) throws Exception {
        // The initial capacity is sized to the list only as a hint, and the map still grows if
        // needed.
        Map resultMap = new HashMap<>(it.size());
        Iterator itr = it.iterator();
        while (itr.hasNext()) {
            MatchInfo matchInfo = (MatchInfo) itr.next();
            // If two items share a match id, the later one replaces the earlier one. For example,
            // ids [7, 9, 7] give a map of two entries where key 7 points to the third item.
            resultMap.put(matchInfo.getMatchId(), matchInfo);
        }
        return resultMap;
    }

    private static void relayFailure5(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList1(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverTeamIntegralRecord(ScopeCallback callback, TeamIntegralRecord it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverFootballStatistics(ScopeCallback callback, FootballStatisticsSoccer it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverSoccerSurveyInfo(ScopeCallback callback, SoccerSurveyInfo it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure6(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure7(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure8(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure9(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList2(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList3(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverSoccerSurveyDigital(ScopeCallback callback, SoccerSurveyDigital it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure10(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure11(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure12(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure13(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure14(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList4(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList5(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure15(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure16(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure17(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure18(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure19(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure20(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList6(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverTeamDataTracking(ScopeCallback callback, TeamDataTracking it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList7(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverString(ScopeCallback callback, String it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure21(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure22(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure23(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure24(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList8(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverTeamDataTrackingAlt(ScopeCallback callback, TeamDataTracking it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverMatchCountryResponse(ScopeCallback callback, MatchCountryResponse it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure25(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure26(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure27(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    /**
     * Code 200 on the error path is reported as success with a null payload. This lets a response
     * with no body still count as success. Callers of this relay must accept null in onSuccess.
     */
    private static void relaySuccessOrFailure1(ScopeCallback callback, ErrorInfo err) throws Exception {
        if (err.getCode() == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(err.getCode(), err.getMsg());
        }
    }

    private static void deliverFootballPlayerInfo(ScopeCallback callback, FootballPlayerInfo it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverBasketballScore(ScopeCallback callback, BasketballScore it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure28(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure29(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure30(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure31(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure32(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList9(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure33(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverBasketballPlayerStat(ScopeCallback callback, BasketballPlayerStatBean it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverFootballRank(ScopeCallback callback, FootBallRankBean it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverMatchEventFilter(ScopeCallback callback, MatchEventFilterResponse it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * The response object must contain a "list" array. Each element is turned back into a string
     * and parsed into FifaRankData one by one, so the delivered list keeps the server order.
     */
    private static void deliverFifaRankList(ScopeCallback callback, com.alibaba.fastjson.JSONObject it) throws Exception {
        JSONArray list = it.getJSONArray("list");
        List<FifaRankData> mList = new ArrayList<>();
        // An empty array still calls onSuccess, with an empty list.
        for (int i = 0; i < list.size(); i++) {
            FifaRankData mData = new Gson().fromJson(list.getString(i), FifaRankData.class);
            mList.add(mData);
        }
        callback.onSuccess(mList);
    }

    private static void relayFailure34(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure35(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    /**
     * Code 200 is treated as success with a null payload, the same rule as relaySuccessOrFailure1.
     */
    private static void relaySuccessOrFailure2(ScopeCallback callback, ErrorInfo err) throws Exception {
        if (err.getCode() == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(err.getCode(), err.getMsg());
        }
    }

    private static void relayFailure36(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList10(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList11(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverFootballMatchEventProgress(ScopeCallback callback, FootballMatchEventProgress it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList12(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure37(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure38(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure39(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure40(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverSoccerSurveyDigitalAlt(ScopeCallback callback, SoccerSurveyDigital it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverGoalDistributeResult(ScopeCallback callback, GoalDistributeResult it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList13(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList14(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure41(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure42(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure43(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure44(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverSoccerSurveyInfoAlt(ScopeCallback callback, SoccerSurveyInfo it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList15(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success path for callers that use ApiCallback instead of ScopeCallback.
     */
    private static void deliverApiList(ApiCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverRankExtend(ScopeCallback callback, MatchLibRankData.Extend it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure45(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure46(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    /**
     * Failure path for ApiCallback. It forwards the code and message unchanged and, unlike the two
     * success-or-failure relays, has no special case for code 200.
     */
    private static void relayApiFailure(ApiCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure47(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    /**
     * Sets the appointment flag on plans whose match id is among the user's booked ids. The list
     * is still delivered unchanged when user resources or the booked ids are null.
     */
    private static void markAppointedMatches(ScopeCallback callback, List it) throws Exception {
        if (UserResourceRepository.userResources != null && UserResourceRepository.userResources.getBookMatchIds() != null) {
            Iterator itr = it.iterator();
            while (itr.hasNext()) {
                MatchPlanBean matchPlan = (MatchPlanBean) itr.next();
                // Every plan is checked against every booked id. The cost grows with plans times
                // booked ids.
                for (int bookMatchId : UserResourceRepository.userResources.getBookMatchIds()) {
                    // The int id is compared as its decimal string. For example, booked id 1024
                    // becomes "1024", so it matches only a plan id written exactly "1024", not
                    // "01024" or " 1024".
                    if (("" + bookMatchId).equals(matchPlan.getMatchId())) {
                        // The flag is only ever set here, never cleared. A plan that was already
                        // flagged stays flagged even if its id is no longer booked.
                        matchPlan.setUserIsAppointment(true);
                    }
                }
            }
        }
        callback.onSuccess(it);
    }

    private static void relayFailure48(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void relayFailure49(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getCode(), err.getMsg());
    }

    private static void deliverList16(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    public Disposable fetchMatchIndexes(String matchId, String bookId, String typeId, ScopeCallback<List<MatchIndex>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + oddsLogUrl)).a("matchId", matchId).a("bookId", bookId).a("typeId", typeId)
                .r(MatchIndex.class).d(RxLife.e(callback.getOwner()))
                .b(list -> notifySuccessMatchIndexList(callback, list), new ScopeErrorHandler4(callback));
    }

    /**
     * The endpoint is chosen by sport. Both endpoints take the same "playerId" parameter and
     * return MatchLibTeamSeason items.
     */
    public Disposable fetchPlayerTeamSeasons(String playerId, boolean isBasketball, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + (isBasketball ? basketballPlayerRecentMatchTimeSelectUrl : soccerPlayerRecentMatchTimeSelectUrl)))
                .a("playerId", playerId).r(MatchLibTeamSeason.class).d(RxLife.e(callback.getOwner()))
                .b(result -> callback.onSuccess(result), new ScopeErrorHandler29(callback));
    }

    public Disposable followTournament(String tournamentId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + addFollowHotTournamentUrl)).a("tournamentId", tournamentId).a("userId", userId).a("sportType", sportType)
                .q(AttentionResultBean.class).d(RxLife.e(callback.getOwner()))
                .b(result -> callback.onSuccess(result), new ScopeErrorRelay16(callback));
    }

    /**
     * The "type" entry is read before the request so the conversion step gets it. If params has no
     * "type", null is passed to the conversion.
     */
    public Disposable fetchSameOddHistory(Map<String, String> params, ScopeCallback<IndexHistoryData> callback) {
        String historyType = params.get("type");
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + historySameOddUrl)).c(params).q(IndexHistoryData.class)
                .I(data -> convertIndexHistory(historyType, data))
                .d(RxLife.e(callback.getOwner()))
                .b(data -> notifySuccessIndexHistory(callback, data), new ScopeErrorRelay18(callback));
    }

    public Disposable fetchFootballPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + CommonHttpConstant.playerInfoUrl)).a("matchId", matchId).a("playerId", playerId)
                .a("teamId", teamId).a("position", position).q(FootballPlayerInfo.class).d(RxLife.e(callback.getOwner()))
                .b(info -> deliverFootballPlayerInfo(callback, info), new ScopeErrorHandler52(callback));
    }

    /**
     * Both the endpoint and the body come from the behavior object. Unlike the ScopeCallback
     * requests, this one is not tied to a callback owner, and results go to an ApiCallback.
     */
    public Disposable uploadUserBehavior(BaseBehavior behavior, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + behavior.getBevaviorTypeName().getUpUrl()))
                .C(behavior.getUpStr()).t().b0(apiCallback::onSuccess, new ApiErrorHandler(apiCallback));
    }

    public Disposable fetchHistoryTotals(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + historySameOddInfoUrl)).a("matchId", matchId).a("bookId", bookId).a("type", type)
                .r(IndexHistoryTotal.class).d(RxLife.e(callback.getOwner()))
                .b(list -> deliverListResult(callback, list), new ScopeErrorRelay12(callback));
    }

    public Disposable fetchFootballPlayerList(String teamId, int seasonId, ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + teamSeasonStatListUrl)).a("teamId", teamId).a("seasonId", seasonId)
                .q(FootballPlayerListBean.class).d(RxLife.e(callback.getOwner()))
                .b(result -> callback.onSuccess(result), new ScopeErrorRelay14(callback));
    }
}
