package com.mitebex.mobile1.baselib.api;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.anchor.MatchAnchorGroup;
import com.mitebex.mobile1.baselib.api.data.AttentionResultBean;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.api.data.MatchSearch;
import com.mitebex.mobile1.baselib.api.entity.AnalysisFbHistory;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.BaseGoalInfo;
import com.mitebex.mobile1.baselib.api.entity.Bdan;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.api.entity.Distribution;
import com.mitebex.mobile1.baselib.api.entity.LeaguePointGroup;
import com.mitebex.mobile1.baselib.api.entity.RecentHistory;
import com.mitebex.mobile1.baselib.api.entity.TeamIntegralRecord;
import com.mitebex.mobile1.baselib.api.entity.TeamRecentRecord;
import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.SettingData;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.Action1;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfoDetail;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.AppendFile;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.data.QueryOdsBookBeen;
import com.mitebex.mobile1.utils.GreenAnchorFillerUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Each request method here hands the callback's owner to RxLife and routes failures to its own
 * error handler. Most of them return the Disposable so the caller can cancel the request.
 */
public class MatchHttpApi extends BaseHttpApi {

    public static final String ODS_MATCH_BOOK_URL = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";

    private static final String GOAL_DISTRIBUTE_URL = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";

    private static final String ALL_RECENT_RECORDS_URL = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";

    private static final String TEAM_INTEGRAL_RANK_URL = StringChartEncrypt.url_qiu + "-score/v4/team/teamIntegralRank";

    /**
     * Constants built from baseUrl or url_qiu are fixed once, when the class is initialised. A
     * later change to either field does not reach them.
     */
    public static final String MATCH_DETAIL_URL = baseUrl + "/v5/match/match";

    private static final String SOCCER_INTEGRAL_RANK_URL = baseUrl + "/web/index/soccer/integralRank";

    private static final String BASKETBALL_INTEGRAL_RANK_URL = baseUrl + "/web/index/basketball/integralRank";

    public static final String QUERY_ODS_BOOK_URL = baseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;

    public static final String RECOUP_QUERY_URL = baseUrl + "/v13/recoup/queryAllByStatus";

    private static final String TENNIS_CONTRAST_STAT_URL = baseUrl + "/v5/match/contrast/tennis/stat";
    /**
     * 比赛阵容-足球(new)
     */
    private static final String SOCCER_LINEUP_URL = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";

    /**
     * 文字直播(v7)
     */
    private static final String MATCH_PHRASE_V7_URL = baseUrl + "/v7/queryMatchPhrase";

    /**
     * 文字直播事件
     */
    private static final String MATCH_EVENT_PHRASE_URL = baseUrl + "/v1/match/event/prase";


    //增量文字直播
    private static final String INCREMENT_PHRASE_URL = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";

    /**
     * 文字直播(v8)
     */
    private static final String MATCH_PHRASE_V8_URL = baseUrl + "/v8/queryMatchPhrase";

    /**
     * 主客队近期战绩
     */
    public static final String HOST_AND_GUEST_URL = baseUrl + "/v4/team/hostAndGuest";

    /**
     * 分析最近比赛
     */
    public static final String RECENT_RECORDS_URL = baseUrl + "/v4/team/recentRecords";

    /**
     * 未来三场赛事
     */
    public static final String UPCOMING_MATCHES_URL = baseUrl + "/v4/team/uncoming3";

    /**
     * 积分排名 - 足球
     */
    public static final String LEAGUE_RANK_URL = baseUrl + "/v8/queryMatchLeagueRank";

    /**
     * 总进球走势统计
     */
    public static final String GOAL_STAT_URL = baseUrl + "/v9/queryGoalStat";

    /**
     * 总进球分布统计
     */
    public static final String GOAL_STAT_RATE_URL = baseUrl + "/v10/queryGoalStatRate";

    /**
     * 比分分布统计
     */
    public static final String CORRECT_SCORE_STAT_URL = baseUrl + "/v9/queryCorrectScoreStat";

    /**
     * 积分排名 - 篮球
     */
    public static final String BASKETBALL_LEAGUE_RANK_URL = LEAGUE_RANK_URL + "/basketball";

    /**
     * 用户重置列表
     */
    public static final String RESET_USER_BOOK_URL = StringChartEncrypt.url_qiu + "-score/reset/user/book";

    /**
     * 赛事关键字搜索
     */
    public static final String TOURNAMENT_KEY_SEARCH_URL = baseUrl + "/v10/followTournament/key";

    /**
     * 全部赛事
     */
    public static final String ALL_TOURNAMENTS_URL = baseUrl + "/v10/followTournament/all";

    /**
     * 赛事列表
     */
    public static final String FOLLOWED_TOURNAMENTS_URL = baseUrl + "/v10/followTournament/list";

    /**
     * 近期赛事列表
     */
    public static final String RECENT_TOURNAMENTS_URL = StringChartEncrypt.url_qiu + "-score/recentTournament/list";

    /**
     * 关注赛事编辑
     */
    public static final String SET_FOLLOWED_TOURNAMENTS_URL = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";

    /**
     * 移除关注的热门赛事
     */
    private static final String REMOVE_HOT_TOURNAMENT_URL = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";

    /**
     * 最佳数据
     */
    private static final String SURVEY_BEST_URL = StringChartEncrypt.url_qiu + "-score/V10/survey/best";

    /**
     * 关注消息自动下发设置接口
     */
    public static final String FOLLOW_EVENTS_URL = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";

    /**
     * 消息下发设置接口
     */
    public static final String MATCH_PUSH_SETTING_URL = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";

    /**
     * 下发设置-联赛
     */
    public static final String LEAGUE_LIST_URL = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";
    //################################################以下为足球数据相关接口#################################################
    /**
     * 足球数据赛程接口
     */
    private static final String SURVEY_SCHEDULE_URL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    /**
     * 足球数据走势接口
     */
    private static final String SURVEY_DIGITAL_URL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    /**
     * 足球数据基本数据
     */
    private static final String SURVEY_INFO_URL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";
    /**
     * 足球球员生涯数据统计
     */
    public static final String PLAYER_CAREER_STAT_URL = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";
    /**
     * 篮球球队排名
     */
    public static final String BASKETBALL_TEAM_RANK_URL = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";

    private Gson gson = new Gson();


    /**
     * 获取最佳数据
     *
     * @param seasonId
     *         赛季ID
     */
    public Disposable fetchSeasonTeamStat(String seasonId, final ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        // Success is passed straight to the callback, with no null check or mapping.
        return getApi(RxHttp.u(getBaseUrl() + SURVEY_BEST_URL))
                .a("seasonId", seasonId)
                .q(MatchLibInfoSeasonTeamStat.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new SeasonTeamStatErrorHandler(callback));
    }

    /**
     * 查询全局公司信息，并缓存
     */
    public <T> Disposable fetchOdsBooks(final LifecycleCallback<List<QueryOdsBookBeen>> callback) {
        // With no arguments, String.format changes the URL only if it holds a % sequence, and a
        // bad one would throw here.
        return getApi(RxHttp.u(String.format(QUERY_ODS_BOOK_URL)))
                .r(QueryOdsBookBeen.class)
                .map(new Function<List<QueryOdsBookBeen>, List<QueryOdsBookBeen>>() {
                    @Override
                    public List<QueryOdsBookBeen> apply(List<QueryOdsBookBeen> bookBeens) throws Exception {
                        // A failed cache write is swallowed so the fresh list still reaches the
                        // callback.
                        try {
                            // loadOdsBooksCached reads this key back, so renaming it on one side
                            // only makes every later load miss the cache.
                            SpUtil.putString("f_all_company_name", new Gson().toJson(bookBeens));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bookBeens;
                    }
                })
                .b0(data -> deliverLifecycleList(callback, data), new LifecycleErrorHandler(callback));
    }

    /**
     * 球员详细信息获取
     * @param matchId 赛事id
     * @param playerId 球员id
     * @param teamId 球队id
     * @param position 位置参数
     **/
    public Disposable fetchPlayerInfoDetail(int matchId, int playerId, int teamId, int position, final ScopeCallback<FootballPlayerInfoDetail> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchInfoDetailsUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .a("position", position)
                .q(FootballPlayerInfoDetail.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverPlayerDetail(callback, data), new ScopeErrorHandler(callback));
    }

    /**
     * 用户已关注的赛事列表
     * @param userId 用户id
     */
    public Disposable fetchUserTournaments(String userId, final ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + FOLLOWED_TOURNAMENTS_URL))
                .a("userId", userId)
                .r(MatchLib.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new UserTournamentsErrorHandler(callback));
    }

    /**
     * 带缓存的赛事盘口公司查询，查缓存，没有发起请求
     * @param disposables 生命周期管理
     * @param lifecycleCallback 生命周期管理回调
     * @param action 页面执行
     */
    public <T> void loadOdsBooksCached(CompositeDisposable disposables, final LifecycleCallback<List<QueryOdsBookBeen>> lifecycleCallback, Action1<List<QueryOdsBookBeen>> action) {
        // 查缓存
        List<QueryOdsBookBeen> queryOdsBookBeens = null;
        // The cache is read first. This key must match the one written in fetchOdsBooks.
        String cache = SpUtil.getString("f_all_company_name");
        try {
            // A missing cache gives null from Gson, and malformed JSON throws and is caught. Both
            // leave the list null, which leads to a network fetch.
            queryOdsBookBeens = new Gson().fromJson(cache, new TypeToken<List<QueryOdsBookBeen>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 没有缓存就请求
        if (queryOdsBookBeens == null || queryOdsBookBeens.size() <= 0) {
            // On a cache miss the result goes only to lifecycleCallback and action is never
            // called, so callers have to handle both paths. This method never refreshes a
            // non-empty cache; only fetchOdsBooks rewrites it.
            disposables.b(fetchOdsBooks(lifecycleCallback));
        } else {
            // With a cache hit and a null action, nothing happens at all.
            if (action != null) {
                action.call(queryOdsBookBeens);
            }
        }
    }
    /**
     * 获取赛事直播主播信息
     * @param matchId 赛事id
     **/
    public Disposable fetchMatchLive(String matchId, final ScopeCallback<MatchAnchorGroup> callback) {
        // This endpoint is built on getLiveBaseUrl() rather than getBaseUrl(), and listType comes
        // from GreenAnchorFillerUtil at call time.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .a("matchId", matchId)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(MatchAnchorGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverAnchorGroup(callback, data), new MatchLiveErrorHandler(callback));
    }

    /**
     * 近期赛事列表
     * @param sportId
     */
    public Disposable fetchRecentTournaments(String sportId, final ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + RECENT_TOURNAMENTS_URL))
                .a("sportId", sportId)
                .r(MatchLib.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new RecentTournamentsErrorHandler(callback));
    }

    /**
     * 移除关注的热门赛事
     * @param tournamentId 赛事id
     * @param userId 用户id
     * @param sportType 体育类型
     */
    public Disposable removeHotTournament(String tournamentId, String userId, int sportType, final ScopeCallback<AttentionResultBean> callback) {
        return getApi(RxHttp.w(getBaseUrl() + REMOVE_HOT_TOURNAMENT_URL))
                .a("tournamentId", tournamentId)
                .a("userId", userId)
                .a("sportType", sportType)
                .q(AttentionResultBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new RemoveHotTournamentErrorHandler(callback));
    }

    /**
     * 查询球队近期战绩
     * @param params
     */
    public Disposable fetchTeamRecentRecords(Map<String, String> params, final ScopeCallback<TeamRecentRecord> callback) {
        // The params map is added wholesale, so the caller supplies the exact keys the endpoint
        // expects.
        return getApi(RxHttp.u(getBaseUrl() + ALL_RECENT_RECORDS_URL))
                .c(params)
                .q(TeamRecentRecord.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverTeamRecord(callback, data), new TeamRecentRecordsErrorHandler(callback));
    }

    /**
     * 足球阵容
     * @param matchId 比赛id
     */
    public Disposable fetchLineup(int matchId, final ScopeCallback<MatchLineup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + SOCCER_LINEUP_URL))
                .a("matchId", matchId)
                .q(MatchLineup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> notifySuccessLineup(callback, data), new LineupErrorHandler(callback));
    }

    /**
     * 获取用户重置的盘口公司列表
     */
    public Disposable fetchCusData(final ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.w(getBaseUrl() + RESET_USER_BOOK_URL))
                .r(CusDataBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new CusDataErrorHandler(callback));
    }

    /**
     * 总进球统计
     * @param params 赛事参数封装
     */
    public Disposable fetchGoalDistribution(Map<String, String> params, final ScopeCallback<List<Distribution>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GOAL_STAT_URL))
                .c(params)
                .r(Distribution.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverRateList(callback, data), new GoalDistributionErrorHandler(callback));
    }

    /**
     * 获取文字直播
     * @param matchId 赛事id
     */
    public Disposable fetchMatchPhrases(int matchId, int sportId, int pageSize, final ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + MATCH_PHRASE_V7_URL))
                .a("matchId", matchId)
                .r(MatchPhraseBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(matchPhraseBeans -> deliverOrRetryPhrases(matchId, callback, matchPhraseBeans), new MatchPhrasesErrorHandler(callback));
    }

    /**
     * 赛事关注信息编辑
     * @param userId 用户id
     * @param jsonArray 赛事列表
     */
    public Disposable saveTournamentSet(String userId, org.json.JSONArray jsonArray, final ScopeCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + SET_FOLLOWED_TOURNAMENTS_URL))
                .a("userId", userId)
                .a("list", jsonArray)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new TournamentSetErrorHandler(callback));
    }

    /**
     * 未来赛事
     * @param params 赛事封装
     */
    public Disposable fetchAnalysisHistory(Map<String, String> params, final ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + UPCOMING_MATCHES_URL))
                .c(params)
                .q(AnalysisHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(analysisHistory -> deliverAnalysisRates(callback, analysisHistory), new AnalysisHistoryErrorHandler(callback));
    }

    //文字直播事件接口
    public Disposable fetchEventPhrases(int matchId, final ScopeCallback<List<MatchPhraseBean>> callback, int sportId) {
        // The response is taken as raw text and parsed later by runAsyncRequest together with
        // sportId. Note that here callback comes before sportId in the parameter list.
        return getApi(RxHttp.u(getBaseUrl() + MATCH_EVENT_PHRASE_URL))
                .a("matchId", matchId)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(json -> runAsyncRequest(callback, sportId, json), new EventPhrasesErrorHandler(callback));
    }

    /**
     * 赛事关键字搜索
     * @param keyword 搜索关键字
     */
    public Disposable searchMatches(String keyword, final ScopeCallback<List<MatchSearch>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + TOURNAMENT_KEY_SEARCH_URL))
        .a("key", keyword)
        .r(MatchSearch.class)
        .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
            @Override
            public List<MatchSearch> apply(@NonNull List<MatchSearch> matchSearchList) throws Exception {
                // Highlighting runs only for a non-null list and a non-empty keyword. Otherwise
                // each tint name stays as the server sent it.
                if (matchSearchList != null && !TextUtils.isEmpty(keyword)) {
                    for (MatchSearch matchSearch : matchSearchList) {
                        // Null entries are skipped and stay in the list as they are.
                        if (matchSearch != null) {
                            String cnName = matchSearch.getCnName();
                            try {
                                // 对名称中的关键字进行高亮
                                matchSearch.setTintName(MatchHttpApi.highlightMatches(cnName, keyword));
                            } catch (Exception e) {
                                // When highlighting throws, the plain cnName is used so the row
                                // still shows a name.
                                e.printStackTrace();
                                // 兜底
                                matchSearch.setTintName(cnName);
                            }
                        }
                    }
                }
                return matchSearchList;
            }
        })
        .d(RxLife.e(callback.getOwner()))
        .b(data -> callback.onSuccess(data), new MatchSearchErrorHandler(callback));
    }

    /**
     * 总进球分布统计
     * @param params 请求参数
     */
    public Disposable fetchGoalStatRate(Map<String, String> params, final ScopeCallback<BaseGoalInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GOAL_STAT_RATE_URL))
                .c(params)
                .q(BaseGoalInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(baseGoalInfo -> deliverGoalInfo(callback, baseGoalInfo), new GoalStatRateErrorHandler(callback));
    }

    /**
     * 增量文字直播
     * @param matchId 比赛id
     * @param lastId 增量起始id
     */
    public Disposable fetchIncrementPhrases(int matchId, int lastId, final ScopeCallback<List<MatchPhraseBean>> callback) {
        // lastId is sent as "id", which marks the point the incremental phrase list starts from.
        return getApi(RxHttp.u(getBaseUrl() + INCREMENT_PHRASE_URL))
                .a("matchId", matchId)
                .a("id", lastId)
                .r(MatchPhraseBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverItems(callback, data), new IncrementPhrasesErrorHandler(callback));
    }

    /**
     * 保存用户消息通知设置
     * @param sportId 运动类型id
     * @param settings 设置内容
     */
    public Disposable saveMatchPushSettings(int sportId, SimpleArrayMap<String, SettingData> settings, final ScopeCallback<String> callback) {
        // Any exception in this block is only printed, and the partly built object is still sent.
        // If the failure happens at userId, for example, the body holds sets and sportId but no
        // userId.
        JSONObject jsonObject = new JSONObject();
        try {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            int size = settings.size();
            for (int i = 0; i < size; i++) {
                // SimpleArrayMap is walked by index, so the order of sets follows the map's
                // internal order and not insertion order. With two settings the body reads
                // {"sets":[{"eventType":…,"isSelect":…},{…}],"sportId":…,"userId":…}.
                SettingData settingData = settings.get(settings.keyAt(i));
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("eventType", settingData.getEventType());
                jsonObject1.put("isSelect", settingData.getIsSelect());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("sets", jsonArray);
            jsonObject.put("sportId",sportId);
            Object userId;

            if(LoginManager.isLoggedIn()){
                // The logged-in id is put as a Long so it serialises as a JSON number. Without a
                // login the device id is sent in its place.
                userId =  Long.valueOf(LoginManager.getUserId());
            }
            else{
                userId =  AppUtils.getDeviceId();
            }

            jsonObject.put("userId", userId);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        String json = jsonObject.toString();

        // The finished JSON text goes to the request as one string rather than as separate
        // parameters.
        return getApi(RxHttp.w(getBaseUrl() + MATCH_PUSH_SETTING_URL))
                .C(json)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(s -> deliverRawText(callback, s), new PushSettingsErrorHandler(callback));
    }

    /**
     * 主客队近期战绩分析
     * @param params 请求参数
     */
    public Disposable fetchFbAnalysis(Map<String, String> params, final ScopeCallback<AnalysisFbHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + HOST_AND_GUEST_URL))
                .c(params)
                .q(AnalysisFbHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(fbAnalysis -> deliverFbHistoryRates(callback, fbAnalysis), new FbAnalysisErrorHandler(callback));
    }

    /**
     * 文字直播(v8)
     */
    public Disposable fetchMatchPhrasesV8(int matchId, int sportId, int pageSize, final ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + MATCH_PHRASE_V8_URL))
                .a("matchId", matchId)
                .r(MatchPhraseBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(matchPhraseBeans -> deliverOrRetryMatches(matchId, callback, matchPhraseBeans), new MatchPhrasesV8ErrorHandler(callback));
    }

    /**
     * 比分分布统计
     * @param params 请求参数
     * @param function 转换函数
     */
    public Disposable fetchCorrectScoreStat(Map<String, String> params, Function<String, List<List<Bdan>>> function, final ScopeCallback<List<List<Bdan>>> callback) {
        // The caller's function turns the raw text into rows. An exception it throws reaches
        // CorrectScoreStatErrorHandler instead of the success path.
        return getApi(RxHttp.u(getBaseUrl() + CORRECT_SCORE_STAT_URL))
                .c(params)
                .q(String.class)
                .map(function)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverOddsList(callback, data), new CorrectScoreStatErrorHandler(callback));
    }

    /**
     * 足球数据赛程接口
     * @param seasonId
     *         赛季ID
     */
    public Disposable fetchSurveySchedule(String seasonId, final ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + SURVEY_SCHEDULE_URL))
                .a("seasonId", seasonId)
                .r(MatchPlanBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverListItems(callback, data), new SurveyScheduleErrorHandler(callback));
    }

    /**
     * 足球积分排名
     */
    public Disposable fetchLeagueRank(Map<String, String> params, final ScopeCallback<LeaguePointGroup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + LEAGUE_RANK_URL))
                .c(params)
                .q(LeaguePointGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverLeagueGroup(callback, data), new LeagueRankErrorHandler(callback));
    }

    /**
     * 获取赛事详情，并查询本地关注状态
     */
    public Observable<MatchItemBean> fetchMatchItem(int matchId) {
        // The shared timestamp pairs this request's start line with its result line in the
        // AppendFile output.
        String timestamp = "" + System.currentTimeMillis();
        // This start line and the result line below are written without checking
        // AppendFile.enabled.
        AppendFile.append("["+timestamp+"],start: --------------------------\n");

        return getApi(RxHttp.u(getBaseUrl() + MATCH_DETAIL_URL))
                .a("id", matchId)
                .a("userId",loadUserId())
                .q(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {

                        // Each callback branch below counts down exactly once, so either outcome
                        // ends the wait before the timeout.
                        CountDownLatch countDownLatch = new CountDownLatch(1);

                        // 尝试获取用户信息
                        UserInfo userInfo = LoginManager.getUserInfo();
                        // Logged-in users are looked up by uid and everyone else by device id, so
                        // the same match can show a different focus after a login or logout.
                        if (userInfo != null) {
                            // 已登录用户查询
                            FollowedRepository.queryByUser(
                                    matchItemBean.getMatchId(),
                                    matchItemBean.sportId,
                                    String.valueOf(userInfo.getUid()),
                                    new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                        @Override
                                        public void onSuccess(FollowedEntity result) {
                                            // 根据查询结果设置关注状态
                                            matchItemBean.setFocus(result != null ? 1 : 0);
                                            // Focus is set before the count down, so the new value
                                            // is in place when await returns.
                                            countDownLatch.countDown();
                                        }

                                        // On a query error focus keeps whatever value came in the
                                        // response.
                                        @Override
                                        public void onError(Exception ex) {
                                            // 出错时不设置关注状态
                                            countDownLatch.countDown();
                                        }
                                    });
                        } else {
                            // 未登录用户查询
                            FollowedRepository.queryByDevice(
                                    matchItemBean.getMatchId(),
                                    matchItemBean.sportId,
                                    BaseHttpApi.getDeviceId(),
                                    new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                        @Override
                                        public void onSuccess(FollowedEntity result) {
                                            // 根据查询结果设置关注状态
                                            matchItemBean.setFocus(result != null ? 1 : 0);
                                            countDownLatch.countDown();
                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            // 出错时不设置关注状态
                                            countDownLatch.countDown();
                                        }
                                    });
                        }

                        // This blocks the thread running this map for at most 2 seconds. The
                        // boolean from await is ignored, so on a timeout the item goes out with
                        // the focus value the server sent, and a late callback can still change
                        // focus on the object already emitted.
                        try {
                            // 等待查询完成，最多等待2秒
                            countDownLatch.await(2, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // The interrupt is only logged and the item is still emitted. Catching
                            // the exception leaves the thread's interrupt status cleared.
                            Log.e("MatchHttpApi", "Error waiting for follow status", e);
                        }
                        // This static field is shared by every caller. The match fetched most
                        // recently by either detail method sets its value.
                        LiveHttpApi.sportId = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        if(matchItemBean == null) {
                            AppendFile.append("["+timestamp+"],matchItemBean: is null\n");
                        }
                        else{
                            // The whole bean is serialised on every response, which costs time in
                            // proportion to its size.
                            String json = new Gson().toJson(matchItemBean);
                            AppendFile.append("["+timestamp+"],matchItemBean: "+json+"\n");
                        }
                        return matchItemBean;
                    }
                });
    }

    /**
     * 分析最近比赛战绩
     */
    public Disposable fetchRecentRecords(Map<String, String> params, final ScopeCallback<RecentHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + RECENT_RECORDS_URL))
                .c(params)
                .q(RecentHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(recentHistory -> deliverRecentHistory(callback, recentHistory), new RecentRecordsErrorHandler(callback));
    }

    /**
     * 获取赛事详情
     * @param matchId 赛事ID
     */
    public Disposable fetchMatchItemWithCallback(int matchId, final ScopeCallback<MatchItemBean> callback) {
        // This call inherits fetchMatchItem's follow lookup, with its wait of up to 2 seconds, and
        // its log lines.
        return fetchMatchItem(matchId)
                .d(RxLife.e(callback.getOwner()))
                .b(matchItemBean -> deliverMatchItem(callback, matchItemBean), new MatchItemErrorHandler(callback));
    }

    /**
     * 积分排行统计
     * @param params 请求参数
     */
    public Disposable fetchIntegralRecord(Map<String, String> params, final ScopeCallback<TeamIntegralRecord> callback) {
        return getApi(RxHttp.u(getBaseUrl() + TEAM_INTEGRAL_RANK_URL))
                .c(params)
                .q(TeamIntegralRecord.class)
                .d(RxLife.e(callback.getOwner()))
                .b(teamIntegralRecord -> deliverTeamIntegralRecord(callback, teamIntegralRecord), new IntegralRecordErrorHandler(callback));
    }

    /**
     * 获取赛事详情，并同步查询关注状态
     * @param matchId 赛事ID
     */
    public Disposable fetchMatchItemFocus(String matchId, final ScopeCallback<MatchItemBean> callback) {

        // The timestamp only tags the end-of-request log lines, because this variant writes no
        // start line.
        String timestamp = "" + System.currentTimeMillis();
        // MATCH_DETAIL_URL already starts with baseUrl and is used as is here. fetchMatchItem also
        // puts getBaseUrl() in front of it.
        return getApi(RxHttp.u(MATCH_DETAIL_URL))
                .a("id", matchId)
                .a("userId",loadUserId())
                .q(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // This lookup runs synchronously on the thread that delivers the response.
                        // Both the user id and the device id are passed here, while fetchMatchItem
                        // picks one of them by login state.
                        boolean isFollow = FollowedRepository.isFollowed(
                                matchItemBean.getMatchId(),
                                matchItemBean.sportId,
                                loadUserId(),
                                getDeviceId()
                        );
                        // Focus is always overwritten with 0 or 1 here, whereas fetchMatchItem
                        // leaves it untouched when the lookup fails.
                        if(isFollow){
                            matchItemBean.setFocus(1);
                        }
                        else{
                            matchItemBean.setFocus(0);
                        }
                        LiveHttpApi.sportId = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                }).map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // When file logging is off, this check skips the Gson serialisation as
                        // well as the write.
                        if(AppendFile.enabled) {
                            if (matchItemBean == null) {
                                AppendFile.append(timestamp + ", end matchItemBean: is null\n");
                            } else {
                                String json = new Gson().toJson(matchItemBean);
                                AppendFile.append(timestamp + ", end matchItemBean:" + json + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverMatchBean(callback, data), new MatchItemFocusErrorHandler(callback));
    }

}
