/*
 * Wraps the match and score HTTP endpoints. Most public fetch and get methods take a path
 * constant, put getBaseUrl() or getLiveBaseUrl() in front of it, and wrap the RxHttp request with
 * getApi. The body is parsed into a bean or a list, and the result goes to a ScopeCallback,
 * ApiCallback, LifecycleCallback or LiveDataWrap. Most subscriptions pass through
 * RxLife.asOnMain(callback.getOwner()). A few set the io and Android main schedulers themselves,
 * return an Observable for the caller to manage, or drop the Disposable. Between parsing and
 * delivery, static helpers may rewrite odds strings with YPanTransformation.convert, flag booked
 * or e-sport rows, or re-parse raw JSON text into keyed collections. Failures reach onFailed
 * through static relay and forward methods, which rethrow anything thrown as unchecked. Shared
 * state is the gson field, a SpUtil string cache of odds companies, and the static
 * LiveHttpApi.currentSportId written when match details load.
 */
package com.mitebex.mobile1.baselib.api;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.data.match.SearchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntity;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.bean.NewLableBean;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.BasketballStatic;
import com.mitebex.mobile1.score.data.IndexHistoryData;
import com.mitebex.mobile1.score.data.IndexHistoryItem;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.YPanTransformation;
import java.util.List;
import java.util.Map;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.anchor.MatchAnchorGroup;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.api.data.BasketBallExendBean;
import com.mitebex.mobile1.baselib.api.data.IntegralAppendInfo;
import com.mitebex.mobile1.baselib.api.data.PtMatchBean;
import com.mitebex.mobile1.baselib.api.entity.AnalysisFbHistory;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.BaseGoalInfo;
import com.mitebex.mobile1.baselib.api.entity.LeaguePointGroup;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.TeamRecentRecord;
import com.mitebex.mobile1.baselib.api.entity.TennisMatchStatisticsBean;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.FootballCoachInfo;
import com.mitebex.mobile1.common.data.bean.FootballJudgeInfo;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfoDetail;
import com.mitebex.mobile1.common.im.entity.BaseballAllScore;
import com.mitebex.mobile1.common.im.entity.TennisMatchScore;
import com.mitebex.mobile1.common.im.entity.TennisStat;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.data.CompanyMatchOdd;
import com.mitebex.mobile1.score.data.MatchItemBean;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import rxhttp.wrapper.utils.GsonUtil;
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
import com.mitebex.mobile1.baselib.api.entity.RecentHistory;
import com.mitebex.mobile1.baselib.api.entity.TeamIntegralRecord;
import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.baselib.data.live.data.entity.MatchInfo;
import com.mitebex.mobile1.baselib.entity.BaseBehavior;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfo;
import com.mitebex.mobile1.common.im.entity.BasketballScore;
import com.mitebex.mobile1.common.im.entity.FootballStatisticsSoccer;
import com.mitebex.mobile1.score.data.IndexHistoryTotal;
import com.mitebex.mobile1.score.data.MatchCountryResponse;
import com.mitebex.mobile1.score.data.MatchEventFilterResponse;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import rxhttp.RxHttp;
import capture.utils.SchedulersUtils;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerCareerStat;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerInfo;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerMatch;
import com.mitebex.mobile1.baselib.api.data.FootballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.IntegralTabBean;
import com.mitebex.mobile1.baselib.api.data.LeagueInfo;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeasonResponse;
import com.mitebex.mobile1.baselib.api.data.RoundInfoResponse;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatch;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatchResponse;
import com.mitebex.mobile1.baselib.api.data.ScoreData;
import com.mitebex.mobile1.baselib.api.data.SelectItem;
import com.mitebex.mobile1.baselib.api.entity.ComitBookBean;
import com.mitebex.mobile1.baselib.api.entity.ComitBookReqBody;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.data.bean.BasketballPlayerInfoDetail;
import com.mitebex.mobile1.utils.GreenAnchorFillerUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.json.JSONArray;
import com.mitebex.mobile1.baselib.api.data.BasketballPromotionChart;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.baselib.api.data.MatchLibData;
import com.mitebex.mobile1.baselib.api.data.MatchLibDataTab;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStat;
import com.mitebex.mobile1.baselib.api.data.ScoreBasketballData;
import com.mitebex.mobile1.baselib.api.data.SeasonStageGroup;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.baselib.api.data.WorldCupBean;
import com.mitebex.mobile1.baselib.api.entity.BasketFenChaBean;
import com.mitebex.mobile1.baselib.api.entity.SingleScoreBean;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.vm.LiveSearchNewsHandler;
import com.mitebex.mobile1.material.entity.BarInfo;
import com.mitebex.mobile1.score.data.FilterConfig;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import android.util.Log;
import androidx.collection.SimpleArrayMap;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.api.data.MatchSearch;
import com.mitebex.mobile1.baselib.api.entity.Bdan;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.api.entity.Distribution;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.SettingData;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.Action1;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.AppendFile;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.data.QueryOdsBookBeen;
import io.reactivex.disposables.CompositeDisposable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerAbility;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerTransferRecord;
import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.api.data.MatchTipsBean;
import com.mitebex.mobile1.baselib.api.data.PtRecord;
import com.mitebex.mobile1.baselib.api.data.TennisMatchEventBean;
import com.mitebex.mobile1.baselib.api.entity.CusResDataBean;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.score.data.FilterOdsAllBean;
import com.mitebex.mobile1.score.utils.Constants;

public class MatchHttpApi extends BaseHttpApi {

    /**
     * The "match-id" and "book-id" segments are part of the literal path and are never
     * substituted. getCompanyMatchOdd puts getBaseUrl() in front of this path and sends the two
     * ids as the bookId and matchId query parameters.
     */
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";

    /**
     * Package-visible prefix for most path constants below. Request methods put getBaseUrl() in
     * front of a constant when they build the request. A constant built from this prefix and one
     * spelled out as StringChartEncrypt.url_qiu + "-score" therefore resolve to the same address
     * when their paths match.
     */
    static final String baseUrl = StringChartEncrypt.url_qiu + "-score";
    /**
     * Read by fetchGoalDistribution2, which sends the caller's params map and decodes a
     * GoalDistributeResult.
     */
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    /**
     * Read by fetchTeamRecentRecords. The response becomes a TeamRecentRecord, which is passed on
     * unchanged.
     */
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    /**
     * Read by fetchIntegralRecord, which decodes a TeamIntegralRecord from the caller's params.
     */
    private static final String teamIntegralRankUrl = StringChartEncrypt.url_qiu + "-score/v4/team/teamIntegralRank";
    /**
     * Unlike its neighbours this field is public and not final, so other code may reassign it.
     * Both branches of fetchTeamDataTracking read it on each call, so a new value takes effect at
     * the next request.
     */
    public static String continuousStaticsGroupUrl = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";




    /**
     * 赛程列表
     * 新赛程接口
     */
    public static final String matchUrl = baseUrl + "/v5/match/match";



    // 联赛赛季
    private static final String seasonsUrl = baseUrl + "/v4/league/seasons";
    // 国家 联赛查询
    private static final String queryLeagueAndCountryUrl = baseUrl + "/v4/league/queryLeagueAndCountry";
    // 国家 联赛查询
    private static final String getLeagueAndCountryUrl = baseUrl + "/v4/league/getLeagueAndCountry";
    // 国家 联赛查询 v2
    private static final String leagueByCountryUrl = baseUrl + "/v4/league/getLeagueByCountry";

    // 届数
    private static final String roundUrl = baseUrl + "/v4/league/round";
    // 积分榜
    private static final String teamRankUrl = baseUrl + "/v4/league/teamRank";
    //积分榜世界杯
    private static final String seasonStageUrl = baseUrl + "/data/bank/soccer/integral/seasonStage";
    // 数据银行
    private static final String integralRankUrl = baseUrl + "/data/bank/soccer/integral/integralRank";
    /**
     * fetchFootballRank sends only a leagueId here. integralRankUrl, by contrast, takes groupId,
     * seasonId and type in getGroupScores.
     */
    private static final String integralRankUrl2 = baseUrl + "/web/index/soccer/integralRank";

    /**
     * getBasketballRank sends leagueId here and decodes a BasketBallRankBean. It is the basketball
     * counterpart of integralRankUrl2.
     */
    private static final String basketballIntegralRankUrl = baseUrl + "/web/index/basketball/integralRank";





    //赛季信息
    private static final String seasonExtendUrl = baseUrl + "/data/bank/soccer/season/extend";
    //升降级
    private static final String promotionChartUrl = baseUrl + "/data/bank/soccer/integral/promotionChart";
    /**
     * 赔率列表
     * 新赔率列表接口
     */
    public static final String queryOdsBookUrl = baseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    /**
     * 赔率列表
     * 新赔率列表接口
     */
    public static final String queryAllByStatusUrl = baseUrl + "/v10/queryAllByStatus";
    /**
     * 篮球赔率列表接口
     */
    public static final String recoupQueryAllByStatusUrl = baseUrl + "/v13/recoup/queryAllByStatus";
    // 赛事一起
    private static final String tournamentMatchAllUrl = baseUrl + "/v9/tournamentMatch/getAll";

    // 射手榜
    private static final String shooterRankUrl = baseUrl + "/v5/player/shooterRank";
    private static final String queryTeamRankUrl = baseUrl + "/v6/match/queryTeamRank";

    /**
     * getFilterConfigs sends one integer type and decodes a FilterConfig list from this path.
     */
    private static final String filterUrl = StringChartEncrypt.url_qiu + "-score/v9/filter";
    private static final String matchEventProgressBarUrl = baseUrl + "/v8/queryMatchEventProgressBar";
    private static final String queryMatchEventProgressBarUrl = StringChartEncrypt.url_qiu + "-score/v9/queryMatchEventProgressBar";
    /**
     * getFootballEventProgress requests this path and decodes FootballMatchEventProgress.
     * fetchTrendChart reads matchOTrendUrl instead.
     */
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    // 统计
    private static final String soccerContrastUrl = baseUrl + "/v5/match/contrast/soccer";
    //入球详情
    private static final String soccerEventsUrl = baseUrl + "/soccer/match/events";
    /**
     * getBaseballScore sends matchId and decodes a BaseballAllScore.
     */
    private static final String baseballScoreUrl = baseUrl + "/v5/match/baseball/score";
    // 网球统计
    private static final String tennisContrastUrl = baseUrl + "/v5/match/contrast/tennis";
    private static final String tennisContrastStatUrl = baseUrl + "/v5/match/contrast/tennis/stat";
    /**
     * fetchTennisStat reads this v6 path. The v5 stat path above sits beside it with the same
     * suffix.
     */
    private static final String tennisContrastStatV6Url = baseUrl + "/v6/match/contrast/tennis/stat";
    //事件
    private static final String tennisEventUrl = baseUrl + "/match/tennis/event";
    //统计
    public static final String tennisContrastStaticsUrl = baseUrl + "/match/contrast/tennis/statics";
    // 阵容
    private static final String soccerLineupNewUrl = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";
    /**
     * getBasketballLineup decodes a MatchBasketBallLineup from this path. fetchLineup reads
     * soccerLineupNewUrl for the soccer MatchLineup.
     */
    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";

    // 篮球统计信息
    private static final String basketballTeamStatUrl = baseUrl + "/v7/queryBasketballTeamStat";
    /**
     * getPlayerStatDetail reads this path as plain text through asClass(String.class) rather than
     * a decoded bean.
     */
    private static final String basketballPlayerStatDetailUrl = baseUrl + "/v9/info/match/player/stat/detail";

    // 直播短句
    private static final String matchPhraseUrl = baseUrl + "/v7/queryMatchPhrase";
    /**
     * fetchEventPhrases reads this path as raw text. That text is handed to parsePhrasesAsync
     * together with a sport id.
     */
    private static final String matchEventPhraseUrl = baseUrl + "/v1/match/event/prase";
    // 增量
    private static final String incrementPhraseUrl = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    //v8
    private static final String matchPhraseUrl2 = baseUrl + "/v8/queryMatchPhrase";
    // ==篮球==
    // 技术统计
    private static final String basketballContrastUrl = baseUrl + "/v6/match/contrast/basketball";
    // 球员统计
    private static final String basketballPlayerStatUrl = baseUrl + "/v7/queryBasketballPlayerStat";
    //	分差分析得分分差   /query/score/diff/basketball
    private static final String basketballScoreDiffUrl = baseUrl + "/query/score/diff/basketball";

    // Tips
    public static final String tipsUrl = baseUrl + "/v1/tips/%s";
    /**
     * The upper-case %S conversion upper-cases its argument's text, which leaves a numeric id
     * unchanged. fetchMatchTips formats matchId 42 into a path ending in "/v1/tips/list/42".
     */
    public static final String tipsListUrl = baseUrl + "/v1/tips/list/%S";
    // 滚球球队盘口收益
    public static final String teamSeasonStatWithMatchIdUrl = baseUrl + "/v9/queryTeamSeasonStat4ListWithMatchId";
    // 球队盘口收益
    public static final String teamSeasonStatListUrl = baseUrl + "/v9/queryTeamSeasonStat4List";
    //交锋
    public static final String hostAndGuestUrl = baseUrl + "/v4/team/hostAndGuest";
    //    近期战绩
    public static final String recentRecordsUrl = baseUrl + "/v4/team/recentRecords";
    //    未来赛事
    public static final String teamUpcomingUrl = baseUrl + "/v4/team/uncoming3";
    //    联赛排名
    public static final String matchLeagueRankUrl = baseUrl + "/v8/queryMatchLeagueRank";
    //    进球统计 v9/queryGoalStat
    public static final String goalStatUrl = baseUrl + "/v9/queryGoalStat";
    //    今日命中率 v10/queryGoalStatRate
    public static final String goalStatRateUrl = baseUrl + "/v10/queryGoalStatRate";
    //    角球分析 v9/queryCornerKicksRate
    public static final String queryCornerKicksRateUrl = baseUrl + "/v9/queryCornerKicksRate";
    //    波胆数据 v9/queryCorrectScoreStat
    public static final String correctScoreStatUrl = baseUrl + "/v9/queryCorrectScoreStat";
    //    专家预测v10/match/bestStat
    public static final String matchBestStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    //    走势分析  v9/queryMatchOTrend
    public static final String matchOTrendUrl = baseUrl + "/v9/queryMatchOTrend";

    //走势投注统计分析- 篮球接口替换
    public static final String matchQuarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    //日常战绩
    public static final String basketballRecentRecordsUrl = baseUrl + "/v4/team/recentRecords/basketball";
    //日常排名
    public static final String basketballLeagueRankUrl = baseUrl + "/v8/queryMatchLeagueRank/basketball";


    /**
     * 赔率统计
     */
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu + "-score/v5" + StringChartEncrypt.getOds;
    /**
     * fetchMatchIndexes sends matchId, bookId and typeId here and decodes a MatchIndex list.
     */
    public static final String oddsLogUrl = baseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    /**
     * Read by fetchUserBooks, which decodes a CusDataBean list without parameters.
     */
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";
    /**
     * fetchCusData posts an empty JSON body here and receives a CusDataBean list, the same type
     * fetchUserBooks reads.
     */
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    /**
     * fetchMyBook reads this path into a single CusResDataBean.
     */
    public static final String myBookQueryUrl = StringChartEncrypt.url_qiu + "-score/query/my/book";
    /**
     * updateUserBooks posts its hand-built {"list":[...]} body here.
     */
    public static final String updateUserBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";
    /**
     * getNewLableList reads this path into a NewLableBean list with no parameters.
     */
    public static final String labelListLetterUrl = StringChartEncrypt.url_qiu + "-score/lable/list/letter";
    //筛选获取
    public static final String filterSearchUrl = baseUrl + "/v2/" + StringChartEncrypt.ods + "/filter/search";

    //获取热门赛事v10
    public static final String followHotTournamentUrl = baseUrl + "/v10/followTournament/hot";

    //获取关注赛事列表 v10
    public static final String followTournamentKeyUrl = baseUrl + "/v10/followTournament/key";


    //获取赛事分组 v10
    public static final String followTournamentAllUrl = baseUrl + "/v10/followTournament/all";


    //获取电竞赛事列表
    public static final String esportTournamentDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/list";

    //获取关注赛事列表 v10
    public static final String followTournamentListUrl = baseUrl + "/v10/followTournament/list";

    //最近查询赛事列表
    public static final String recentTournamentListUrl = StringChartEncrypt.url_qiu + "-score/recentTournament/list";

    //添加或删除关注的联赛 v10
    public static final String followTournamentSetUrl = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";

    //最佳数据统维度
    private static final String bestStatTypeUrl = baseUrl + "/v10/bestStat/type";
    //最佳数据统数据
    private static final String bestStatUrl = baseUrl + "/v10/bestStat";

    //联赛基本信息
    private static final String leagueInfoUrl = baseUrl + "/v9/league/info";

    /**
     * getRoundInfo picks this path for sportId 1 and basketballRoundSelectUrl for sportId 2.
     */
    private static final String soccerRoundSelectUrl = baseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = baseUrl + "/data/bank/basketball/schedule/round/select";
    /**
     * getScheduleMatches uses this path for sportId 1 and the basketball detail path below for
     * every other value.
     */
    private static final String soccerRoundDetailUrl = baseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = baseUrl + "/data/bank/basketball/schedule/round/detail";


    // 关注热门赛事接口
    private static final String addFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";

    // 取消关注热门赛事接口
    private static final String removeFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";

    //北单数据分析
    private static final String dataStatUrl = baseUrl + "/v11/dataStat";

    private static final String dataStatTypeUrl = baseUrl + "/v10/dataStat/type";

    /**
     * getMatchLibData sends the caller's map plus statType here and decodes MatchLibData rows.
     */
    private static final String soccerDataStatUrl = baseUrl + "/data/bank/soccer/data/stat";

    /**
     * getMatchLibDataTabs sends sportType and decodes the tab list.
     */
    private static final String soccerDataTypeUrl = baseUrl + "/data/bank/soccer/data/type";

    /**
     * getPlayerRankList sends seasonId here and decodes MatchLibRankData.PlayerRank rows.
     */
    private static final String soccerInfoValueRankUrl = baseUrl + "/data/bank/soccer/info/valueRank";

    /**
     * getFifaRankList reads MatchLibRankData.FifaRank rows by seasonId from this path.
     */
    private static final String soccerFifaRankUrl = baseUrl + "/data/bank/soccer/info/fifaRank";

    /**
     * Same path text as seasonExtendUrl. getLibSeasonExtend decodes it as MatchLibRankData.Extend,
     * and getSeasonAppendInfo decodes the same path as IntegralAppendInfo.
     */
    private static final String soccerSeasonExtendStatUrl = baseUrl + "/data/bank/soccer/season/extend";//足球当前赛季概况

    /**
     * getBasketballSeasonExtend reads this path into a BasketBallExendBean.
     */
    private static final String basketballSeasonExtendUrl = baseUrl + "/data/bank/basketball/season/extend";
    //球队俱乐部信息
    //联赛全部国家
    private static final String clubRankSelectUrl = baseUrl + "/data/bank/soccer/worldRank/clubRank/select";
    //俱乐部一览
    private static final String clubRankUrl = baseUrl + "/data/bank/soccer/worldRank/clubRank";
    //国家一览
    private static final String countryRankUrl = baseUrl + "/data/bank/soccer/worldRank/countryRank";
    //篮球世界联赛排名
    private static final String basketballCountryRankUrl = baseUrl + "/data/bank/basketball/worldRank/countryRank";

    /**
     * getMatchLibInfo reads MatchLibInfo by seasonId from this path.
     */
    private static final String surveyInfoV10Url = StringChartEncrypt.url_qiu + "-score/V10/survey/info";

    /**
     * 全部赛事（数据统计）
     */
    private static final String surveyStatUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";


    /**
     * fetchSeasonTeamStat reads MatchLibInfoSeasonTeamStat by seasonId from this path.
     */
    private static final String surveyBestUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/best";

    /**
     * 国家列表
     */
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";


    /**
     * 历史同赔
     */
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";

    /**
     * 历史同赔 info接口
     */
    private static final String historySameOddInfoUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameO/info";

    /**
     * 走势投注统计分析接口
     */
    private static final String matchGapStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";

    /**
     * 比赛列表
     */
    public static final String appMatchListPeriodUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";
    public static final String appMatchListOUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/o";
    public static final String appMatchListExtendsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";
    public static final String appMatchListInfoUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";


    /**
     * 获取热门或重点比赛tag
     */
    public static final String appMatchHotTagUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";


    /**
     * 获取当前用户关注的赛事+关注的赛事的全量数据
     */
    public static final String appMatchFollowEventsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";


    /**
     * 全局搜索
     */
    public static final String appSearchMatchUrl = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";

    /**
     * 比赛推送状态列表
     */
    public static final String matchPushSetListUrl = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";


    /**
     * 设置比赛推送状态
     */
    public static final String setMatchPushUrl = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";

    /**
     * APP获取支持的所有的联赛列表
     */
    public static final String appLeagueListUrl = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";


    /**
     * The only constant here built on the "-support" suffix of StringChartEncrypt.url_qiu rather
     * than "-score".
     */
    private static final String emulatorLiveDataReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";


    /**
     * fetchSurveySchedule reads soccer MatchPlanBean rows here. Unlike its basketball counterpart
     * it does not mark booked matches.
     */
    private static final String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    /**
     * getSoccerSurveyDigital reads this path into SoccerSurveyDigital.
     */
    private static final String soccerSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    /**
     * fetchSoccerSurveyInfo reads this path into SoccerSurveyInfo.
     */
    private static final String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";

    /**
     * getBasketballSurveySchedule reads this path and routes the rows through
     * markAppointedMatches.
     */
    private static final String basketballSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";

    /**
     * getBasketballSurveyDigital decodes this basketball path with the soccer bean
     * SoccerSurveyDigital.
     */
    private static final String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    /**
     * getBasketballSurveyInfo decodes this basketball path as SoccerSurveyInfo, the same bean the
     * soccer request uses.
     */
    private static final String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";

    /**
     * addAppointment posts userId and matchId here, with userId taken from getUid() at build time.
     */
    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";

    /**
     * cancelAppointment posts the same userId and matchId pair here.
     */
    public static final String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";

    public static final String teamTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/timeSelect";

    //球队基本信息
    public static final String teamBaseInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/baseInfo";

    //取消关注球队
    public static final String teamUnFollowUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamUnFollow";


    //关注球队
    public static final String teamFollowUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamFollow";

    //球队赛程
    public static final String soccerTeamSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/schedule";

    // 足球球队详情 - 转会记录,上下划动加载更多
    public static final String teamAddendumPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer";
    //球队转会记录
    public static final String soccerPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/playerTransfer";

    //球队数字扇榜
    public static final String teamSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/digital";

    //赛程信息
    public static final String teamSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/info";
    //球队tabSelet
    public static final String soccerTeamTabSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/tabSelect";

    //赛程详情
    public static final String teamScheduleDetailUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/schedule/detail";

    //球队阵容统计
    public static final String teamDataStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/data/stat";

    //教练阵容信息
    public static final String teamLineupCoachUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/coach";
    //球队阵容信息
    public static final String teamLineupPlayerUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/player";

    //球队阵容选择
    public static final String teamLineupSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineupSelect";

    // 足球球队-转会记录选择
    public static final String teamAddendumPlayerTransferSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer/select";

    // 篮球球队 - 扇榜
    public static final String basketballTeamSurveyPlayerLineupUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineup";

    public static final String basketballTeamSurveyPlayerLineupSizeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineupSize";


    // 阵容
    //  球队球员统计
    public static final String basketballTeamPlayerDataStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/player/data/stat";
    //  球队阵容信息
    public static final String basketballTeamLineupPlayerUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/lineup/player";

    //	 球员 标标签
    public static final String matchLabelListUrl = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";

    // 篮球球员详情
    public static final String basketballPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";
    // 足球球员详情
    public static final String soccerPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";
    // 篮球球员近期比赛 - 顶部时间
    public static final String basketballPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    // 足球球员近期比赛 - 顶部时间
    public static final String soccerPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";

    // 篮球球员概况 - 各赛季平均数据
    public static final String basketballCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    // 篮球球员-近期比赛 - 列表
    public static final String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";
    // 球员近期比赛
    public static final String soccerPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match";

    // 生涯阵容 - 表格滚动
    public static final String playerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";

    // 足球球员详情 - 能力值
    public static final String soccerPlayerAbilityUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/ability";

    // 足球球员详情 - 转会记录
    public static final String soccerPlayerTransferUrl2 = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";

    /**
     * Public and not final like continuousStaticsGroupUrl. getHalfFullAnalysis reads it into
     * MatchHalfFullInfoBean rows.
     */
    public static String halfFullAnalyzeUrl = baseUrl + "/match/soccer/analyze/halfFull";

    /**
     * getHalfFullInfo reads this basketball path into the same MatchHalfFullInfoBean list type as
     * the soccer path.
     */
    public static String basketballAnalyzeHalfFullStatUrl = baseUrl + "/match/basketball/analyze/halfFullStat";

    /**
     * Format template with one %s at its end for a match id. It is built on
     * StringChartEncrypt.pts.
     */
    public static String openaiMatchesUrl = baseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s";

    /**
     * getAiMatchRead fills the %s with the match id and posts a form to the resulting path.
     */
    public static String aiMatchReadUrl = baseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s/read";
    // AI问达
    public static final String aiMatchUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/v3/%s";
    // AI问达记录
    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";
    /**
     * getMatchInfosByIds sends eMatchIds and matchIds here and turns the MatchInfo list into a map
     * keyed by matchId.
     */
    public static final String matchesByIdsUrl = StringChartEncrypt.url_qiu + "-score/v10/queryMatchByIds";

    // 我关注赛事接口
    public static final String attentionTournamentUrl = StringChartEncrypt.url_qiu + "-score/app/index/attention/tournament";

    // 我关注比赛接口
    public static final String attentionReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";

    // 我预约比赛接口
    public static final String reportReserveMatchUrl = StringChartEncrypt.url_qiu + "-score/app/report/reserve/match";

    // 足球实力榜 type
    public static final String bestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";

    // 足球实力榜 data
    public static final String bestStatNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";

    // 篮球实力榜 type
    public static final String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";

    // 篮球实力榜 data
    public static final String basketballBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/stat";

    // 篮球数据分析积分赛季
    public static final String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";

    // 篮球数据分析积分榜
    public static final String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";

    // 篮球数据分析升降级
    public static final String basketballPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";




    /*=========== 实例部分 ===========*/
    private Gson gson = new Gson();

    /**
     * Copies the guest and host full names from the stored entity onto the schedule bean, and
     * changes no other field. It acts only when both objects are non-null and share a matchId;
     * otherwise the bean is left as it was. bindFirstMatchEntity is the caller shown here.
     */
    public static void copyTeamNames(MatchListItemEntity tmp, SearchScheduleListItemBean entity) {
        if (tmp != null && entity != null) {
            // A mismatch returns before any write, so names from a different match never land on
            // this bean.
            if (tmp.matchId != entity.matchId) {
                return;
            }
            entity.guestTeamFullName = tmp.getGuestTeamFullName();
            entity.hostTeamFullName = tmp.getHostTeamFullName();
        }
    }

    /**
     * Map step of fetchSameOddHistory; type is the "type" entry of that request's params. A null
     * data, a null list or an empty list returns data untouched. Otherwise row 0 gets a
     * back-reference to the whole result. The top-level valuex is converted for type "1", "121",
     * "13" or "132", and each non-null row's ovalue is converted only for type "1". Example: type
     * "13" converts valuex and leaves every row's ovalue as received.
     */
    private static IndexHistoryData convertIndexHistory(String type, IndexHistoryData data) throws Exception {
        if (data == null || data.list == null || data.list.isEmpty()) {
            return data;
        }

        // From here on, type is dereferenced through equals. A null type therefore works only when
        // the early return above has already been taken.
        IndexHistoryItem indexHistoryItem0 = data.list.get(0);
        if (indexHistoryItem0 != null) {
            // Only the first row receives the link to its parent IndexHistoryData. The other rows
            // keep whatever they held.
            indexHistoryItem0.setIndexHistory(data);
        }

        // 亚盘
        if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
            // The converted string replaces the stored valuex, so callers never see the value as
            // the server sent it.
            data.setValuex(YPanTransformation.convert(data.getValuex()));
        }
        for (int i = 0; i < data.list.size(); i++) {
            IndexHistoryItem indexHistoryItem = data.list.get(i);
            if (indexHistoryItem == null) {
                continue;
            }
            // The row-level check is narrower than the top-level one: types "121", "13" and "132"
            // convert valuex but leave every row's ovalue alone.
            if (type.equals("1")) {
                indexHistoryItem.setOvalue(YPanTransformation.convert(indexHistoryItem.getOvalue()));
            }
        }
        return data;
    }

    /**
     * Success path of fetchMatchIndex. The map comes from the caller-supplied toClass function and
     * is forwarded unchanged.
     */
    private static void notifySuccessMap(ScopeCallback callback, Map map) throws Exception {
        callback.onSuccess(map);
    }

    /**
     * Same as notifySuccessPlayerRankList; both forward the list without changes.
     */
    private static void notifySuccessBasketballTeamRank(ScopeCallback callback, List list) throws Exception {
        // getBasketballTeamRank's ScoreBasketballData list arrives here and goes straight to
        // onSuccess.
        callback.onSuccess(list);
    }

    /**
     * getPlayerRankList's success consumer calls this with the decoded MatchLibRankData.PlayerRank
     * list.
     */
    private static void notifySuccessPlayerRankList(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * Success path of fetchMatchIndexes. Each element is cast to MatchIndex. Rows whose typeId is
     * "1" or "121" have ovalueSlash and ovalue0Slash replaced by their YPanTransformation.convert
     * results. The whole list, changed and unchanged rows alike, then reaches onSuccess. typeId is
     * compared through equals, so every row needs a non-null typeId.
     */
    private static void notifySuccessMatchIndexList(ScopeCallback callback, List list) throws Exception {
        // 亚盘
        int size = list.size();
        // The bound is read once before the loop. The loop only rewrites fields and never adds or
        // removes rows, so the cached size stays valid.
        for (int i = 0; i < size; i++) {
            MatchIndex matchIndex = (MatchIndex) list.get(i);
            if (matchIndex.getTypeId().equals("1") || matchIndex.getTypeId().equals("121")) {
                matchIndex.setOvalueSlash(YPanTransformation.convert(matchIndex.getOvalueSlash()));
                matchIndex.setOvalue0Slash(YPanTransformation.convert(matchIndex.getOvalue0Slash()));
            }
        }
        callback.onSuccess(list);
    }

    /**
     * Success path of getBasketballStatic for the basketball team statistics bean.
     */
    private static void notifySuccessBasketballStatic(ScopeCallback callback, BasketballStatic basketballStatic) throws Exception {
        callback.onSuccess(basketballStatic);
    }

    /**
     * getPlayerStatDetail hands over the text it read with asClass(String.class). Decoding is left
     * to the caller.
     */
    private static void notifySuccessString(ScopeCallback callback, String string) throws Exception {
        callback.onSuccess(string);
    }

    /**
     * fetchSameOddHistory calls this after convertIndexHistory has already rewritten the values in
     * its map step.
     */
    private static void notifySuccessIndexHistory(ScopeCallback callback, IndexHistoryData indexHistoryData) throws Exception {
        callback.onSuccess(indexHistoryData);
    }

    /**
     * fetchLineup's success path for the soccer lineup bean.
     */
    private static void notifySuccessLineup(ScopeCallback callback, MatchLineup matchLineups) throws Exception {
        callback.onSuccess(matchLineups);
    }

    /**
     * Reached only through reportFailureFirstForward. This helper and its siblings
     * reportFailureSecond through reportFailureFifteenth, including
     * reportTeamArchivesOrFifaRankFailure and reportOddsFailure, pass the ErrorInfo's code and
     * message to onFailed unchanged. An exception from onFailed propagates to the wrapping
     * forwarder.
     */
    private static void reportFailureFirst(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureSecond(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * fetchTeamArchives reaches this through relayTeamArchivesOrFifaRankError when its request or
     * its delivery fails.
     */
    private static void reportTeamArchivesOrFifaRankFailure(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureFourth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureFifth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureSixth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureSeventh(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureEighth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureNinth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureTenth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureEleventh(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureTwelfth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * relayScopeError24 is the caller shown for this helper.
     */
    private static void reportFailureThirteenth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * fetchFilteredOds reaches this through relayOddsError.
     */
    private static void reportOddsFailure(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureFifteenth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void onPlayerStatsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onCompetitionListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onOddsListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 解析网球赛事统计，按 "0" ~ "6" 依次取出
     */
    private void parseTennisStatistics(LiveDataWrap wrap, String response) throws Exception {
        // Text that is not a JSON object makes this constructor throw JSONException. That exit
        // comes before postData, so no partial list is ever posted.
        JSONObject object = new JSONObject(response);

        // A missing key adds nothing, so list positions stop matching keys. With keys "0", "2" and
        // "5" the list holds three beans, in that order, at positions 0, 1 and 2.
        List<TennisMatchStatisticsBean> list = new LinkedList<>();
        if(object.has("0")){
            // getString gives the nested object back as text, and Gson parses that text again into
            // the bean. The same two-step parse repeats for each of the seven keys.
            String json = object.getString("0");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        if(object.has("1")){
            String json = object.getString("1");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        if(object.has("2")){
            String json = object.getString("2");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        if(object.has("3")){
            String json = object.getString("3");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        if(object.has("4")){
            String json = object.getString("4");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        if(object.has("5")){
            String json = object.getString("5");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        if(object.has("6")){
            String json = object.getString("6");
            TennisMatchStatisticsBean matchStatisticsBean = gson.fromJson(json, TennisMatchStatisticsBean.class);
            list.add(matchStatisticsBean);
        }
        // The list is posted even when empty, which happens for a response holding none of the
        // keys "0" to "6".
        wrap.postData(list);
    }

    /**
     * Success consumer of getCompanyMatchOdd.
     */
    private static void onCompanyOddLoaded(ScopeCallback callback, CompanyMatchOdd odd) throws Exception {
        callback.onSuccess(odd);
    }

    private static void onLeagueListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * 有数据直接回调，否则换类型 2 重新查询
     */
    private void deliverOrFallbackPhrases(int typeTemp, ScopeCallback callback, List list) throws Exception {
        // A null list and an empty list both take the fallback. typeTemp becomes
        // fetchEventPhrases' matchId argument and 2 its sportId argument. The Disposable of that
        // second request is not returned to anyone; it stays tied to the callback's owner through
        // RxLife.
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            fetchEventPhrases(typeTemp, callback, 2);
        }
    }

    /**
     * postNetworkErrorForward is the caller. The error code is kept, but the server's message is
     * replaced by one fixed user-facing text, so observers of the LiveDataWrap cannot tell
     * failures apart by message.
     */
    private static void onTennisStatisticsFailed(LiveDataWrap wrap, ErrorInfo info) throws Exception {
        wrap.setError(info.getErrorCode(), "网络异常，请重试！");
    }

    private static void onCompanyOddFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLeagueListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPhraseCardsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of getPtMatch. The body arrives as text and is decoded here with
     * GsonUtil.fromJson, so an empty or null body can be reported as a null PtMatchBean rather
     * than being parsed.
     */
    private static void onPtMatchLoaded(ScopeCallback callback, String response) throws Exception {
        if(!TextUtils.isEmpty(response)) {
            callback.onSuccess((PtMatchBean) GsonUtil.fromJson(response, PtMatchBean.class));
        }else{
            // Callers of getPtMatch must accept a null PtMatchBean on this path.
            callback.onSuccess(null);
        }
    }

    /**
     * Success consumer of getFootballCoachInfo.
     */
    private static void onCoachInfoLoaded(ScopeCallback callback, FootballCoachInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onScheduleListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * MatchPhraseParseTask parses the events into phrases off the UI thread. The callback runs on the
     * UI thread, so callers may touch views directly.
     */
    private void parsePhrasesAsync(ScopeCallback callback, int type, String response) throws Exception {
        // 在子线程解析，回到主线程回调
        RxJavaUtils.execute(new MatchPhraseParseTask(this, response, callback, type));
    }

    private static void onPtMatchFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onCoachInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onScheduleListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPhrasesFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of saveMatchPushSettings. The server's string is passed on as received.
     */
    private static void onRawResponseLoaded(ScopeCallback callback, String response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * Success consumer of fetchPlayerInfoDetail.
     */
    private static void onPlayerInfoLoaded(ScopeCallback callback, FootballPlayerInfoDetail detail) throws Exception {
        callback.onSuccess(detail);
    }

    /**
     * Success consumer of getSeasonAppendInfo.
     */
    private static void onIntegralAppendLoaded(ScopeCallback callback, IntegralAppendInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onTextLiveListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onRawResponseFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPlayerInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onIntegralAppendFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTextLiveListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLifecycleRequestFailed(LifecycleCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Returns a styled copy of targetStr in which every character that also appears in matchStr is
     * coloured with the theme colour, ignoring case. Matching is per character, not per substring.
     * Example: target "Arsenal" with matchStr "ar" builds the set {"A", "R"}; "A" matches indices
     * 0 and 5 and "R" index 1, so three one-character spans are added. searchMatches calls this
     * for every result name.
     */
    private static SpannableStringBuilder highlightMatches(String targetStr, String matchStr) {
        // A null or empty target gives an empty builder, never null, so setTintName always
        // receives an object.
        if (TextUtils.isEmpty(targetStr)) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(targetStr);
        // With no keyword the text comes back with no spans at all.
        if (TextUtils.isEmpty(matchStr)) {
            return sp;
        }

        char[] chars = matchStr.toCharArray();

        // The set drops repeats, so "aab" yields two patterns, and upper-casing makes "a" and "A"
        // the same entry. The order of the HashSet does not matter, because each pattern adds its
        // own spans.
        HashSet<String> listChar = new HashSet<>();
        for (int i = 0, size = chars.length; i < size; i++) {
            listChar.add(("" + chars[i]).toUpperCase());
        }


        Iterator<String> it = listChar.iterator();
        int color = 0;
        while (it.hasNext()) {
            String s = it.next();
            // Pattern.quote keeps characters such as "." or "(" literal. The (?i) flag restores
            // case-insensitive matching after the upper-casing above.
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(s));
            Matcher matcher = pattern.matcher(targetStr);
            while (matcher.find()) {
                try {
                    // The colour is looked up again for every match. A failed lookup or span is
                    // printed and skipped, and the remaining matches are still coloured.
                    color = SkinCompatResources.getInstance().getColor(R.color.color_theme_color);
                    sp.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sp;
    }

    /**
     * Success consumer of fetchMatchLive, the e-sport anchor request.
     */
    private static void onAnchorGroupLoaded(ScopeCallback callback, MatchAnchorGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onEventListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * 有数据直接回调，否则换类型 1 重新查询
     */
    private void deliverOrRetryPhrases(int typeTemp, ScopeCallback callback, List list) throws Exception {
        // Same rule as deliverOrFallbackPhrases, but the retry passes 1 as the sport id.
        // fetchMatchPhrases and fetchMatchPhrasesV8 pass their matchId as typeTemp. An empty or
        // null phrase list from either one therefore triggers fetchEventPhrases(matchId, callback,
        // 1), whose Disposable is not handed back to the original caller.
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            fetchEventPhrases(typeTemp, callback, 1);
        }
    }

    private static void onApiCallFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onMatchInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onAnchorGroupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onEventListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onVoiceCardsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of searchLive. It runs after the optional news filter in the map step.
     */
    private static void onLiveSearchLoaded(ScopeCallback callback, LiveSearch search) throws Exception {
        callback.onSuccess(search);
    }

    private static void onApiRequestFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of fetchTeamRecentRecords.
     */
    private static void onRecentRecordLoaded(ScopeCallback callback, TeamRecentRecord record) throws Exception {
        callback.onSuccess(record);
    }

    private static void onPlayerListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onTrendListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onLiveSearchFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onMatchDataFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onRecentRecordFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPlayerListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTrendListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of fetchOdsBooks. The null check means a null LifecycleCallback gets no
     * success call at all, and no NullPointerException is raised here.
     */
    private static void onLifecycleListLoaded(LifecycleCallback callback, List list) throws Exception {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /**
     * 对亚盘类玩法的盘口做转换后回调
     */
    private static void onAnalysisHistoryLoaded(ScopeCallback callback, AnalysisHistory history) throws Exception {
        // Used by getBasketballRecentHistory. Rows that are null, have no rateDetail, or have no
        // get_$1 bean are skipped. For the remaining rows whose typeId is 1, 121, 13 or 132,
        // ovalueNum and ovalue0Slash are replaced by their YPanTransformation.convert results. A
        // row with typeId 2 passes through untouched. getMatches() is called on every iteration
        // and must not return null.
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || history.getMatches().get(i).getRateDetail() == null) continue;
            if(history.getMatches().get(i).getRateDetail().get_$1() == null) continue;

            MatchTeamInfo.WfBean wfBean = history.getMatches().get(i).getRateDetail().get_$1();
            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.convert(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.convert(wfBean.getOvalue0Slash()));
            }
        }
        // The same AnalysisHistory object, changed in place, is what the callback receives.
        callback.onSuccess(history);
    }

    private static void onSeasonListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onLineupListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * Success consumer of fetchMatchItemWithCallback. By this point the map steps of
     * fetchMatchItem have already set focus and LiveHttpApi.currentSportId.
     */
    private static void onMatchItemLoaded(ScopeCallback callback, MatchItemBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onLifecycleListFailed(LifecycleCallback callback, ErrorInfo info) throws Exception {
        if (callback != null) {
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    private static void onAnalysisHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onSeasonListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLineupListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onMatchItemFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onWeekStatisticsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of getLeaguePointGroup, the basketball league ranking request.
     */
    private static void onLeaguePointsLoaded(ScopeCallback callback, LeaguePointGroup group) throws Exception {
        callback.onSuccess(group);
    }

    /**
     * getHostAndGuestHistory's copy of the rewrite in onAnalysisHistoryLoaded, with the same null
     * skips, the same four type ids and the same two fields. The rule also lives in
     * onRateHistoryLoaded, onFbHistoryLoaded and deliverRecentHistory. A change has to be repeated
     * in every copy to keep the requests consistent.
     */
    private static void onHistoryLoaded(ScopeCallback callback, AnalysisHistory history) throws Exception {
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || history.getMatches().get(i).getRateDetail() == null) continue;
            if(history.getMatches().get(i).getRateDetail().get_$1() == null) continue;

            MatchTeamInfo.WfBean wfBean = history.getMatches().get(i).getRateDetail().get_$1();
            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.convert(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.convert(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    /**
     * Success consumer of getFootballJudgeInfo.
     */
    private static void onJudgeInfoLoaded(ScopeCallback callback, FootballJudgeInfo info) throws Exception {
        callback.onSuccess(info);
    }

    /**
     * Success consumer of fetchMatchItemFocus. The focus flag has already been set synchronously
     * in that request's map step.
     */
    private static void onMatchDetailItemLoaded(ScopeCallback callback, MatchItemBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onMatchAnalyseFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLeaguePointsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onJudgeInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onMatchDetailItemFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onRollOddsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * fetchAnalysisHistory sends its params to teamUpcomingUrl. The parsed AnalysisHistory comes
     * through this copy of the type-id rewrite before delivery.
     */
    private static void onRateHistoryLoaded(ScopeCallback callback, AnalysisHistory history) throws Exception {
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || history.getMatches().get(i).getRateDetail() == null) continue;
            if(history.getMatches().get(i).getRateDetail().get_$1() == null) continue;

            MatchTeamInfo.WfBean wfBean = history.getMatches().get(i).getRateDetail().get_$1();
            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.convert(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.convert(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    /**
     * Success consumer of fetchGoalStatRate.
     */
    private static void onGoalInfoLoaded(ScopeCallback callback, BaseGoalInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onJudgeDetailFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of fetchTennisStat, the v6 tennis statistics request.
     */
    private static void onTennisStatLoaded(ScopeCallback callback, TennisStat stat) throws Exception {
        callback.onSuccess(stat);
    }

    private static void onNoticeInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onRateHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onGoalInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Despite its name this is the success consumer of getMatchLiveAnchors, the match anchor list
     * from the live service.
     */
    private static void onTeamHistoryGroupLoaded(ScopeCallback callback, MatchAnchorGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onTennisStatFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of getAiMatchRead. The text is forwarded unchanged.
     */
    private static void onTextResponseLoaded(ScopeCallback callback, String response) throws Exception {
        callback.onSuccess(response);
    }

    private static void onHistoryWithRateFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * fetchFbAnalysis decodes the hostAndGuestUrl response as AnalysisFbHistory and lands here.
     * Rows are walked as in onAnalysisHistoryLoaded, with the same null skips and type ids, before
     * the object is delivered.
     */
    private static void onFbHistoryLoaded(ScopeCallback callback, AnalysisFbHistory history) throws Exception {
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || history.getMatches().get(i).getRateDetail() == null) continue;
            if(history.getMatches().get(i).getRateDetail().get_$1() == null) continue;
            MatchTeamInfo.WfBean wfBean = history.getMatches().get(i).getRateDetail().get_$1();

            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.convert(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.convert(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    private static void onTeamHistoryGroupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 按 "1" ~ "99" 的键把各组列表解析进有序的 map
     */
    private void parseGroupedLists(ScopeCallback callback, String response) throws Exception {
        // fetchTennisMatchEvents feeds the raw response text here. Text that is not a JSON object
        // throws JSONException before the callback is reached.
        JSONObject object = new JSONObject(response);
        // LinkedTreeMap keeps insertion order, and keys are inserted in ascending numeric order.
        // Iterating the map therefore walks the groups from "1" upward, even though the keys are
        // strings.
        Map<String, List> map = new LinkedTreeMap<>();
        // Only the keys "1" to "99" are probed; "0", "100" and any non-numeric key are ignored.
        // Example: {"1":[..],"3":[..],"100":[..]} yields a map holding "1" and "3" only.
        for (int i = 1; i < 100; i++) {
            if (object.has("" + i)) {
                // Elements are parsed as TennisMatchEventBean (TennisMatchEventListType).
                List list = gson.fromJson(object.getString("" + i), new TennisMatchEventListType(this).getType());
                map.put("" + i, list);
            }
        }
        // An object with none of the probed keys still reaches onSuccess, with an empty map.
        callback.onSuccess(map);
    }

    private static void onTextResponseFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of getBasketballSeasonExtend.
     */
    private static void onBasketballExtendLoaded(ScopeCallback callback, BasketBallExendBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onFbHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onRankListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onGroupedListsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 更新球队的信息
     */
    public static void bindFirstMatchEntity(List<SearchScheduleListItemBean> originalData, HashMap<Integer, MatchListItemEntity> recordEntities) {
        // Walks the schedule beans in order and looks each one up in recordEntities by its
        // matchId. Team names are copied for the first bean that has a record, and then the walk
        // stops. A null argument returns at once, and null beans are skipped.
        if (originalData == null || recordEntities == null) {
            return;
        }

        for (SearchScheduleListItemBean itemEntity : originalData) {
            if (itemEntity == null) {
                continue;
            }

            // A bean whose matchId has no entry gets null here, and the loop moves on to the next
            // bean.
            MatchListItemEntity fItemEntity = recordEntities.get(itemEntity.getMatchId());
            if (fItemEntity != null) {
                copyTeamNames(fItemEntity, itemEntity);
                // break ends the whole loop after one copy, so each call updates at most one bean
                // and later beans with records keep their names.
                break;
            }
        }
    }

    private static void onBasketballExtendFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onOddsCompanyListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onRankListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of fetchTennisMatchScore.
     */
    private static void onTennisScoreLoaded(ScopeCallback callback, TennisMatchScore score) throws Exception {
        callback.onSuccess(score);
    }

    private static void onOddsCompanyListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLineupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of getBaseballScore.
     */
    private static void onBaseballScoreLoaded(ScopeCallback callback, BaseballAllScore score) throws Exception {
        callback.onSuccess(score);
    }

    private static void onCornerInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTeamHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Success consumer of fetchLeagueRank, the soccer league ranking request.
     */
    private static void onPointTableLoaded(ScopeCallback callback, LeaguePointGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onBaseballScoreFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onSearchResultListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onTeamRankFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPointTableFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }




    /**
     * Success consumer of getBasketballLineup.
     */
    private static void deliverBasketballLineup(ScopeCallback callback, MatchBasketBallLineup it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * fetchTrendChart failures, including an exception thrown by its toClass function, reach this
     * through relayTrendChartError.
     */
    private static void reportTrendChartFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Success consumer of getBasketballRank.
     */
    private static void deliverBasketballRank(ScopeCallback callback, BasketBallRankBean it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchRecentRecords. It repeats the odds rewrite of
     * onAnalysisHistoryLoaded with the three null checks folded into one condition. Only rows with
     * a non-null rateDetail and get_$1 are examined, and only type ids 1, 121, 13 and 132 are
     * converted.
     */
    private static void deliverRecentHistory(ScopeCallback callback, RecentHistory recentHistory) throws Exception {
        for(int i = 0; i < recentHistory.getMatches().size(); i++) {
            if(recentHistory.getMatches().get(i) != null && recentHistory.getMatches().get(i).getRateDetail() != null
                    && recentHistory.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean item = recentHistory.getMatches().get(i).getRateDetail().get_$1();
                if(item.getTypeId() == 1 || item.getTypeId() == 121 || item.getTypeId() == 13 || item.getTypeId() == 132) {
                    item.setOvalueNum(YPanTransformation.convert(item.getOvalueNum()));
                    item.setOvalue0Slash(YPanTransformation.convert(item.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(recentHistory);
    }

    /**
     * Target of relayFailure2Forward. This helper and every other relayFailureN in this file pass
     * the code and message straight to onFailed.
     */
    private static void relayFailure2(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Map step of fetchMatchLibGroups. A null or empty list is returned as the same object.
     * Otherwise each element is cast to MatchLibGroup, flagged isESport = true in place, and
     * collected into a new ArrayList in the same order. An element of any other type throws
     * ClassCastException in the map, which RxJava turns into an error for
     * relayMatchLibGroupsError.
     */
    private static List markEsportGroups(List it) throws Exception {
        if (it == null || it.isEmpty()) {
            return it;
        }
        List<MatchLibGroup> tmpList = new ArrayList<>();
        for (int i = 0; i < it.size(); i++) {
            ((MatchLibGroup) it.get(i)).isESport = true;
            tmpList.add((MatchLibGroup) it.get(i));
        }
        return tmpList;
    }

    private static void relayFailure3(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchMatchTips failures arrive here through relayMatchTipsError.
     */
    private static void reportMatchTipsFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Map step of getMatchInfosByIds. Builds a HashMap keyed by each MatchInfo's matchId, presized
     * to the list length. When two entries share an id the later one replaces the earlier, so the
     * map can hold fewer entries than the list.
     */
    private static Map indexMatchesById(List it) throws Exception {
        Map resultMap = new HashMap<>(it.size());
        Iterator itr = it.iterator();
        while (itr.hasNext()) {
            MatchInfo matchInfo = (MatchInfo) itr.next();
            resultMap.put(matchInfo.getMatchId(), matchInfo);
        }
        return resultMap;
    }

    private static void relayFailure5(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Success consumer of fetchHistoryTotals.
     */
    private static void deliverHistoryTotals(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchIntegralRecord.
     */
    private static void deliverTeamIntegralRecord(ScopeCallback callback, TeamIntegralRecord it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getSoccerContrast, the soccer match statistics request.
     */
    private static void deliverFootballStatistics(ScopeCallback callback, FootballStatisticsSoccer it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchSoccerSurveyInfo.
     */
    private static void deliverSoccerSurveyInfo(ScopeCallback callback, SoccerSurveyInfo it) throws Exception {
        callback.onSuccess(it);
    }

    private static void reportPlayerTransferFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure7(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure8(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchMatchLibGroups failures arrive here through relayMatchLibGroupsError, including a
     * ClassCastException raised by markEsportGroups.
     */
    private static void reportMatchLibGroupsFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList2(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchTrendChart. The caller's toClass has already turned the text into
     * Trend rows.
     */
    private static void deliverTrendChart(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getSoccerSurveyDigital.
     */
    private static void deliverSoccerSurveyDigital(ScopeCallback callback, SoccerSurveyDigital it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure10(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure11(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure12(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure13(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void reportFollowedTeamDataTrackingFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList4(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchTeamArchives, the soccer TeamArchive list.
     */
    private static void deliverTeamArchives(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure15(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure16(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchMatchOTrend failures arrive here through relayMatchOTrendError.
     */
    private static void reportMatchOTrendFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure18(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure19(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure20(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList6(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchTeamDataTracking when isCollection is false.
     */
    private static void deliverTeamDataTracking(ScopeCallback callback, TeamDataTracking it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList7(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchMatchOTrend. The raw text is delivered unchanged.
     */
    private static void deliverString(ScopeCallback callback, String it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure21(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure22(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure23(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure24(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList8(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverTeamDataTrackingAlt(ScopeCallback callback, TeamDataTracking it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getCountryLeft.
     */
    private static void deliverMatchCountryResponse(ScopeCallback callback, MatchCountryResponse it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure25(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure26(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure27(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Treats error code 200 as success: the callback gets onSuccess(null) and never onFailed.
     * Example: code 200 gives onSuccess(null), while code 500 gives onFailed(500, message).
     * Reached through relaySuccessOrFailure1Forward, so callers on that path must accept a null
     * success value.
     */
    private static void relaySuccessOrFailure1(ScopeCallback callback, ErrorInfo err) throws Exception {
        if (err.getErrorCode() == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(err.getErrorCode(), err.getErrorMsg());
        }
    }

    /**
     * Success consumer of fetchFootballPlayerInfo.
     */
    private static void deliverFootballPlayerInfo(ScopeCallback callback, FootballPlayerInfo it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getBasketballScore.
     */
    private static void deliverBasketballScore(ScopeCallback callback, BasketballScore it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure28(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure29(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure30(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure31(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchMatchLibBest failures arrive here through relayMatchLibBestError.
     */
    private static void reportMatchLibBestFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList9(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure33(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Success consumer of getBasketballPlayerStat.
     */
    private static void deliverBasketballPlayerStat(ScopeCallback callback, BasketballPlayerStatBean it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchFootballRank.
     */
    private static void deliverFootballRank(ScopeCallback callback, FootBallRankBean it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getMatchEventFilter.
     */
    private static void deliverMatchEventFilter(ScopeCallback callback, MatchEventFilterResponse it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success path of getFifaRank when sportId is 1. The response is read as a fastjson
     * JSONObject, and its "list" array is walked by index. Each element is turned back into text
     * with getString and parsed into FifaRankData by Gson. The object must contain "list";
     * elements keep their server order, so a list of three entries yields a three-element result.
     */
    private static void deliverFifaRankList(ScopeCallback callback, com.alibaba.fastjson.JSONObject it) throws Exception {
        com.alibaba.fastjson.JSONArray list = it.getJSONArray("list");
        List<FifaRankData> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A new Gson is created per element, because this method is static and cannot reach
            // the instance's gson field.
            FifaRankData mData = new Gson().fromJson(list.getString(i), FifaRankData.class);
            mList.add(mData);
        }
        callback.onSuccess(mList);
    }

    private static void relayFailure34(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchHotTournaments failures arrive here through relayHotTournamentsError.
     */
    private static void reportHotTournamentsFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Same rule as relaySuccessOrFailure1, where code 200 yields onSuccess(null). Reached through
     * relaySuccessOrFailure2Forward.
     */
    private static void relaySuccessOrFailure2(ScopeCallback callback, ErrorInfo err) throws Exception {
        if (err.getErrorCode() == 200) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(err.getErrorCode(), err.getErrorMsg());
        }
    }

    private static void relayFailure36(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList10(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchMatchLibBest.
     */
    private static void deliverMatchLibBest(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getFootballEventProgress.
     */
    private static void deliverFootballMatchEventProgress(ScopeCallback callback, FootballMatchEventProgress it) throws Exception {
        callback.onSuccess(it);
    }

    private static void deliverList12(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure37(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure38(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchSoccerSurveyInfo failures arrive here through relaySoccerSurveyInfoError.
     */
    private static void reportSoccerSurveyInfoFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure40(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Success consumer of getBasketballSurveyDigital, which decodes into the soccer bean type.
     */
    private static void deliverSoccerSurveyDigitalAlt(ScopeCallback callback, SoccerSurveyDigital it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchGoalDistribution2.
     */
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
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure42(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure43(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure44(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Success consumer of getBasketballSurveyInfo.
     */
    private static void deliverSoccerSurveyInfoAlt(ScopeCallback callback, SoccerSurveyInfo it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of fetchHotScoreBottom.
     */
    private static void deliverHotScoreBottom(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getWorldCupList. That request has no RxLife step, so this runs without
     * any lifecycle check.
     */
    private static void deliverApiList(ApiCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Success consumer of getLibSeasonExtend.
     */
    private static void deliverRankExtend(ScopeCallback callback, MatchLibRankData.Extend it) throws Exception {
        callback.onSuccess(it);
    }

    private static void relayFailure45(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure46(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Target of relayToApiFailure, for ApiCallback users.
     */
    private static void relayApiFailure(ApiCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void relayFailure47(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Success consumer of getBasketballSurveySchedule. When the user resource cache has a
     * booked-match id list, each MatchPlanBean whose String matchId equals the decimal text of a
     * booked id gets setUserIsAppointment(true). No row is set to false here. Example: booked ids
     * [101, 205] flag a row with matchId "205" but not one with "2050". Without cached resources
     * the list is delivered untouched.
     */
    private static void markAppointedMatches(ScopeCallback callback, List it) throws Exception {
        if (UserResourceRepository.userResources != null && UserResourceRepository.userResources.getBookMatchIds() != null) {
            Iterator itr = it.iterator();
            while (itr.hasNext()) {
                MatchPlanBean matchPlan = (MatchPlanBean) itr.next();
                // Each row is compared against the whole id list, so the work is rows times booked
                // ids, and a row is still compared after it has been flagged.
                for (int bookMatchId : UserResourceRepository.userResources.getBookMatchIds()) {
                    if (("" + bookMatchId).equals(matchPlan.getMatchId())) {
                        matchPlan.setUserIsAppointment(true);
                    }
                }
            }
        }
        callback.onSuccess(it);
    }

    /**
     * fetchTennisMatchEvents failures arrive here through relayTennisMatchEventsError.
     */
    private static void reportTennisMatchEventsFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * fetchMatchIndex failures arrive here through relayMatchIndexError.
     */
    private static void reportMatchIndexFailure(ScopeCallback callback, ErrorInfo err) throws Exception {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    private static void deliverList16(ScopeCallback callback, List it) throws Exception {
        callback.onSuccess(it);
    }

    /**
     * Requests the odds change log for one match, company and play type. The decoded MatchIndex
     * list passes through notifySuccessMatchIndexList, which rewrites the slash values of type "1"
     * and "121" rows before delivery. Errors go to MatchIndexesErrorHandler.
     */
    public Disposable fetchMatchIndexes(String matchId, String bookId, String typeId, ScopeCallback<List<MatchIndex>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + oddsLogUrl)).add("matchId", matchId).add("bookId", bookId).add("typeId", typeId)
                .asResponseList(MatchIndex.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> notifySuccessMatchIndexList(callback, list), new MatchIndexesErrorHandler(callback));
    }

    /**
     * Loads the season choices for a player's recent-match view. isBasketball picks the basketball
     * time-select path and false the soccer one. Both send only playerId and pass the
     * MatchLibTeamSeason list on untouched.
     */
    public Disposable fetchPlayerTeamSeasons(String playerId, boolean isBasketball, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + (isBasketball ? basketballPlayerRecentMatchTimeSelectUrl : soccerPlayerRecentMatchTimeSelectUrl)))
                .add("playerId", playerId).asResponseList(MatchLibTeamSeason.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result), new PlayerTeamSeasonsErrorHandler(callback));
    }

    /**
     * Posts tournamentId, userId and sportType as a JSON body to follow a hot tournament.
     * removeHotTournament sends the same three fields to the remove path. The AttentionResultBean
     * reaches the callback unchanged.
     */
    public Disposable followTournament(String tournamentId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        return getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + addFollowHotTournamentUrl)).add("tournamentId", tournamentId).add("userId", userId).add("sportType", sportType)
                .asResponse(AttentionResultBean.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result), new ApiErrorHandler(callback));
    }

    /**
     * historyType is read before the request so that the map step can use it. params itself, type
     * included, is still sent whole through addAll. convertIndexHistory runs before the RxLife
     * step, so the callback receives converted values only.
     */
    public Disposable fetchSameOddHistory(Map<String, String> params, ScopeCallback<IndexHistoryData> callback) {
        String historyType = params.get("type");
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + historySameOddUrl)).addAll(params).asResponse(IndexHistoryData.class)
                .map(data -> convertIndexHistory(historyType, data))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> notifySuccessIndexHistory(callback, data), new ApiErrorHandler(callback));
    }

    /**
     * Sends matchId, playerId, teamId and position to CommonHttpConstant.playerInfoUrl.
     * getBasketballPlayerDetail calls the same path without position.
     */
    public Disposable fetchFootballPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + CommonHttpConstant.playerInfoUrl)).add("matchId", matchId).add("playerId", playerId)
                .add("teamId", teamId).add("position", position).asResponse(FootballPlayerInfo.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> deliverFootballPlayerInfo(callback, info), new FootballPlayerInfoErrorHandler(callback));
    }

    /**
     * Both the target path and the body come from the behavior object:
     * getBevaviorTypeName().getUpUrl() picks the path and getUpStr() is added through addAll. The
     * reply is read as a raw string with asString. There is no RxLife step and no observeOn, so
     * apiCallback runs on whatever thread RxHttp emits on, and the caller must dispose the
     * returned Disposable itself.
     */
    public Disposable uploadUserBehavior(BaseBehavior behavior, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + behavior.getBevaviorTypeName().getUpUrl()))
                .addAll(behavior.getUpStr()).asString().subscribe(apiCallback::onSuccess, new ApiErrorHandler(apiCallback));
    }

    /**
     * Companion of fetchSameOddHistory. It takes matchId, bookId and type as separate arguments,
     * reads the info path, and delivers the IndexHistoryTotal list without any conversion.
     */
    public Disposable fetchHistoryTotals(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + historySameOddInfoUrl)).add("matchId", matchId).add("bookId", bookId).add("type", type)
                .asResponseList(IndexHistoryTotal.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> deliverHistoryTotals(callback, list), new ApiErrorHandler(callback));
    }

    /**
     * Reads teamSeasonStatListUrl with teamId and seasonId and decodes the reply as
     * FootballPlayerListBean, which is passed on unchanged.
     */
    public Disposable fetchFootballPlayerList(String teamId, int seasonId, ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + teamSeasonStatListUrl)).add("teamId", teamId).add("seasonId", seasonId)
                .asResponse(FootballPlayerListBean.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result), new ApiErrorHandler(callback));
    }

    public Disposable updateUserBooks(ComitBookReqBody body, final ScopeCallback<String> callback) {
        // The body is assembled by hand as {"list":[...]}, with one object per ComitBookBean in
        // list order.
        JSONObject object = new JSONObject();
        List<ComitBookBean> comitBookList = body.getComitBookList();
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean bean : comitBookList) {
                JSONObject item = new JSONObject();
                String bookId = bean.getBookId();
                boolean top = bean.isTop();
                // bookId is a String in the bean but is sent as a number through
                // StringParser.toLong, and isTop is sent as 1 or 0. Example: bookId "17" with top
                // true gives {"bookId":17,"isTop":1,...}.
                item.put("bookId", StringParser.toLong(bookId));
                item.put("isTop", top ? 1 : 0);
                item.put("addTime", bean.getAddTime());
                item.put("isDefault", bean.getIsDefault());
                array.put(item);
            }
            object.put("list", array);
        } catch (Exception e) {
            // Any failure while building, including a null comitBookList, is printed and
            // swallowed. The request still goes out with whatever was built, which may be just {}.
            e.printStackTrace();
        }
        // The JSON text is added through addAll, so its fields are merged into the postJson body
        // rather than nested under a key.
        String json = object.toString();
        Consumer<String> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.postJson(getBaseUrl() + updateUserBookUrl))
                .addAll(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the soccer season extension for a numeric seasonId. seasonExtendUrl has the same path
     * as soccerSeasonExtendStatUrl, which getLibSeasonExtend decodes as MatchLibRankData.Extend;
     * here the reply is decoded as IntegralAppendInfo.
     */
    public Disposable getSeasonAppendInfo(long seasonId, final ScopeCallback<IntegralAppendInfo> callback) {
        Consumer<IntegralAppendInfo> onSuccess = info -> onIntegralAppendLoaded(callback, info);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + seasonExtendUrl))
                .add("seasonId", seasonId)
                .asResponse(IntegralAppendInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * sportId chooses both the path and the decoding. 1 reads the club ranking as a fastjson
     * JSONObject, unpacks it in deliverFifaRankList and returns inside the branch, so the
     * onSuccess and onFailed declared above are used only for the other values. 2 reads the
     * country ranking and 3 the basketball country ranking, both decoded directly as a
     * FifaRankData list. Any other value leaves fifaUrl as "", so the request targets getBaseUrl()
     * alone.
     */
    public Disposable getFifaRank(Map<String, Object> map, int sportId, final ScopeCallback<List<FifaRankData>> callback) {
        Consumer<List<FifaRankData>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new FifaRankErrorHandler(callback);
        String fifaUrl = "";
        if (sportId == 1) {
            fifaUrl = clubRankUrl;
            return getApi(RxHttp.get(getBaseUrl() + fifaUrl))
                    .addAll(map)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(object -> deliverFifaRankList(callback, object), new ClubRankErrorHandler(callback));
        } else if (sportId == 2) {
            fifaUrl = countryRankUrl;
        }

        // A separate if, not part of the chain above. Only the value 3 reaches it, since 1 has
        // already returned and 2 cannot equal 3.
        if (sportId == 3) {
            fifaUrl = basketballCountryRankUrl;
        }
        return getApi(RxHttp.get(getBaseUrl() + fifaUrl))
                .addAll(map)
                .asResponseList(FifaRankData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Sends groupId, seasonId and groupType, the last under "type", to integralRankUrl and
     * delivers the ScoreData list unchanged. getSeasonScores reads the same row type by season
     * from teamRankUrl.
     */
    public Disposable getGroupScores(String groupId, long seasonId, int groupType, final ScopeCallback<List<ScoreData>> callback) {
        Consumer<List<ScoreData>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new GroupScoresErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + integralRankUrl))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", groupType)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Parameterless read of the club-rank selector into a SelectItem list, delivered unchanged.
     */
    public Disposable getSelectItems(final ScopeCallback<List<SelectItem>> callback) {
        Consumer<List<SelectItem>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + clubRankSelectUrl))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads head-to-head history from hostAndGuestUrl. onHistoryLoaded rewrites the odds fields of
     * qualifying rows before delivery. fetchFbAnalysis hits the same path but decodes
     * AnalysisFbHistory.
     */
    public Disposable getHostAndGuestHistory(Map<String, String> params, final ScopeCallback<AnalysisHistory> callback) {
        Consumer<AnalysisHistory> onSuccess = data -> onHistoryLoaded(callback, data);
        Consumer<Throwable> onFailed = new HostAndGuestHistoryErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + hostAndGuestUrl))
                .addAll(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Sends seasonId and seasonTypeId, the latter under "type", to teamRankUrl and delivers the
     * ScoreData rows unchanged.
     */
    public Disposable getSeasonScores(String seasonId, int seasonTypeId, final ScopeCallback<List<ScoreData>> callback) {
        Consumer<List<ScoreData>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new SeasonScoresErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + teamRankUrl))
                .add("seasonId", seasonId)
                .add("type", seasonTypeId)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the soccer season extension into MatchLibRankData.Extend and forwards it through
     * deliverRankExtend.
     */
    public Disposable getLibSeasonExtend(String seasonId, final ScopeCallback<MatchLibRankData.Extend> callback) {
        Consumer<MatchLibRankData.Extend> onSuccess = extend -> deliverRankExtend(callback, extend);
        Consumer<Throwable> onFailed = new LibSeasonExtendErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + soccerSeasonExtendStatUrl))
                .add("seasonId", seasonId)
                .asResponse(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Despite its general name this reads basketballLeagueRankUrl. The soccer counterpart,
     * fetchLeagueRank, reads matchLeagueRankUrl into the same LeaguePointGroup type.
     */
    public Disposable getLeaguePointGroup(Map<String, String> params, final ScopeCallback<LeaguePointGroup> callback) {
        Consumer<LeaguePointGroup> onSuccess = group -> onLeaguePointsLoaded(callback, group);
        Consumer<Throwable> onFailed = new LeaguePointGroupErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + basketballLeagueRankUrl))
                .addAll(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Soccer promotion chart by groupId and seasonId. getBasketballPromotionChart takes the same
     * two ids, as strings, for basketball.
     */
    public Disposable getPromotionChart(String groupId, long seasonId,
                                        final ScopeCallback<List<FootballPromotionChart>> callback) {
        Consumer<List<FootballPromotionChart>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + promotionChartUrl))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(FootballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads MatchLibRankData.FifaRank rows by seasonId. Unlike getFifaRank there is no branching
     * on sport.
     */
    public Disposable getFifaRankList(String seasonId, final ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        Consumer<List<MatchLibRankData.FifaRank>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);

        return getApi(RxHttp.get(getBaseUrl() + soccerFifaRankUrl))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.FifaRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads basketball recent records, and onAnalysisHistoryLoaded applies the type-id odds
     * rewrite before delivery.
     */
    public Disposable getBasketballRecentHistory(Map<String, String> params, final ScopeCallback<AnalysisHistory> callback) {
        Consumer<AnalysisHistory> onSuccess = data -> onAnalysisHistoryLoaded(callback, data);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + basketballRecentRecordsUrl))
                .addAll(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the season stage tabs that the integral views are grouped by. getSeasonStageGroups
     * reads the basketball stage list.
     */
    public Disposable getIntegralTabs(String seasonId, final ScopeCallback<List<IntegralTabBean>> callback) {
        Consumer<List<IntegralTabBean>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + seasonStageUrl))
                .add("seasonId", seasonId)
                .asResponseList(IntegralTabBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the value ranking of players by seasonId. notifySuccessPlayerRankList passes it on
     * unchanged.
     */
    public Disposable getPlayerRankList(String seasonId, final ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        Consumer<List<MatchLibRankData.PlayerRank>> onSuccess = list -> notifySuccessPlayerRankList(callback, list);
        Consumer<Throwable> onFailed = new PlayerRankListErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + soccerInfoValueRankUrl))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.PlayerRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Combines two lookups into one BasketballPlayerInfoDetail. The general player info, which
     * supplies age, weight, height and picture, and the detail record are requested together
     * through merge. A private end marker, done, is appended with concatWith, so it is emitted
     * only after both requests have completed. The stateful consumer below stores what arrives and
     * builds the result when the marker comes.
     */
    public Disposable getBasketballPlayerDetail(int matchId, int playerId, int teamId, int sportId,
                                                final ScopeCallback<BasketballPlayerInfoDetail> callback) {
        // A new object per call. result == done compares identity, so no value from the server can
        // be mistaken for the end marker.
        final Object done = new Object();
        // Both requests fall back to an empty stream on error, so only the received results are merged
        return Observable.<Object>merge(getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.playerInfoUrl))
                        .add("matchId", matchId)
                        .add("playerId", playerId)
                        .add("teamId", teamId)
                        .asResponse(FootballPlayerInfo.class)
                        .onErrorResumeNext(Observable.empty()),
                getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.playerInfoDetailUrl))
                        .add("matchId", matchId)
                        .add("playerId", playerId)
                        .add("sportId", sportId)
                        .add("teamId", teamId)
                        .asResponse(BasketballPlayerInfoDetail.class)
                        .onErrorResumeNext(Observable.empty()))
                .concatWith(Observable.just(done))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<Object>() {
                    // These fields of the anonymous Consumer hold the two results between calls.
                    // Each call of this method builds its own consumer, so requests never share
                    // them.
                    BasketballPlayerInfoDetail detail;
                    FootballPlayerInfo footballInfo;
                    int count = 0;

                    @Override
                    public void accept(Object result) throws Exception {
                        // The counter persists across calls. The merge below runs only on the end
                        // marker, after both lookups have finished. Values before it are only
                        // stored, and nothing reaches the callback until then.
                        int received = ++count;
                        if (result instanceof FootballPlayerInfo) {
                            this.footballInfo = (FootballPlayerInfo) result;
                        } else if (result instanceof BasketballPlayerInfoDetail) {
                            this.detail = (BasketballPlayerInfoDetail) result;
                        }
                        // Three outcomes when the marker arrives. If both results are present, the
                        // four general fields are copied onto the detail. If only the detail is
                        // present, it is delivered as is. If only the general info is present, a
                        // new detail is built from its four fields. If neither request produced a
                        // value, the callback is never called, neither onSuccess nor onFailed,
                        // because both errors were turned into empty streams.
                        if (result == done) {
                            FootballPlayerInfo footballInfo = this.footballInfo;
                            if (footballInfo != null) {
                                BasketballPlayerInfoDetail detail = this.detail;
                                if (detail != null) {
                                    // The general info always wins for these four fields. Example:
                                    // info with age 28 and a detail with any other age yields the
                                    // detail with age 28.
                                    detail.age = footballInfo.getAge();
                                    this.detail.weight = this.footballInfo.getWeight();
                                    this.detail.height = this.footballInfo.getHeight();
                                    this.detail.urlPic = this.footballInfo.getPicUrl();
                                    callback.onSuccess(this.detail);
                                    return;
                                }
                            }
                            // Reached when at least one of the two results is missing.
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
                }, new ApiErrorHandler(callback));
    }

    /**
     * judgeId is sent under "refereeId" to CommonHttpConstant.refereeInfoUrl, together with
     * matchId and teamId.
     */
    public Disposable getFootballJudgeInfo(int matchId, int judgeId, int teamId,
                                           final ScopeCallback<FootballJudgeInfo> callback) {
        Consumer<FootballJudgeInfo> onSuccess = result -> onJudgeInfoLoaded(callback, result);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.refereeInfoUrl))
                .add("matchId", matchId)
                .add("refereeId", judgeId)
                .add("teamId", teamId)
                .asResponse(FootballJudgeInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * sportId 1 selects the soccer round selector and 2 the basketball one. Any other value leaves
     * url as "", so the request goes to getBaseUrl() with no path.
     */
    public Disposable getRoundInfo(String seasonId, int sportId, final ScopeCallback<RoundInfoResponse> callback) {
        Consumer<RoundInfoResponse> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new RoundInfoErrorHandler(callback);
        String url = "";
        if (sportId == 1) {
            url = soccerRoundSelectUrl;
        }
        if (sportId == 2) {
            url = basketballRoundSelectUrl;
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the basketball season extension by seasonId and forwards it through
     * onBasketballExtendLoaded.
     */
    public Disposable getBasketballSeasonExtend(String seasonId, final ScopeCallback<BasketBallExendBean> callback) {
        Consumer<BasketBallExendBean> onSuccess = bean -> onBasketballExtendLoaded(callback, bean);
        Consumer<Throwable> onFailed = new BasketballSeasonExtendErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + basketballSeasonExtendUrl))
                .add("seasonId", seasonId)
                .asResponse(BasketBallExendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * leagueId and userId are both sent. userId is whatever the caller passes and is not read from
     * the login state here.
     */
    public Disposable getLeagueInfo(String leagueId, String userId,
                                    final ScopeCallback<LeagueInfo> callback) {
        Consumer<LeagueInfo> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new LeagueInfoErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + leagueInfoUrl))
                .add("leagueId", leagueId)
                .add("userId", userId)
                .asResponse(LeagueInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Loads one round of a season. sportId 1 uses the soccer round detail path and every other
     * value the basketball one; the query carries seasonId, bo, groupId and round. Before
     * delivery, asiaRateStr and asiaRate2ndStr of each match are rewritten with
     * YPanTransformation.convert in place.
     */
    public Disposable getScheduleMatches(String seasonId, String groupId, String round,
                                         String bo, int sportId, final ScopeCallback<ScheduleMatchResponse> callback) {
        Consumer<ScheduleMatchResponse> onSuccess = result -> {
            // getMatches() is iterated without a null check, so the response must carry a non-null
            // match list.
            List<ScheduleMatch> scheduleMatchList = result.getMatches();
            for (int i = 0; i < scheduleMatchList.size(); i++) {
                ScheduleMatch scheduleMatch = scheduleMatchList.get(i);
                scheduleMatch.setAsiaRateStr(YPanTransformation.convert(scheduleMatch.getAsiaRateStr()));
                scheduleMatch.setAsiaRate2ndStr(YPanTransformation.convert(scheduleMatch.getAsiaRate2ndStr()));
            }

            callback.onSuccess(result);
        };
        Consumer<Throwable> onFailed = new ScheduleMatchesErrorHandler(callback);

        String url;
        // 根据运动类型选择URL
        if (sportId == 1) {
            url = soccerRoundDetailUrl;
        } else {
            url = basketballRoundDetailUrl;
        }

        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .add("bo", bo)
                .add("groupId", groupId)
                .add("round", round)
                .asResponse(ScheduleMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * isHoop picks the basketball career path and sends statType as "stageType". false picks the
     * soccer career path and sends it as "tournamentType". RxHttp's three-argument add includes
     * the pair only when its flag is true, so exactly one key is sent. Example: isHoop true and
     * statType 2 send playerId and stageType=2.
     */
    public Disposable getBasketballCareerStats(String playerId, boolean isHoop, int statType,
                                               final ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        Consumer<List<BasketBallPlayerCareerStat>> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        String statUrl = "";
        if (isHoop) {
            statUrl = basketballCareerStatUrl;
        } else {
            statUrl = playerCareerStatUrl;
        }
        return getApi(RxHttp.get(getBaseUrl() + statUrl))
                .add("playerId", playerId)
                .add("stageType", statType, isHoop)
                .add("tournamentType", statType, !isHoop)
                .asResponseList(BasketBallPlayerCareerStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Uses getLiveBaseUrl() with an inline path instead of a path constant. listType comes from
     * GreenAnchorFillerUtil.INSTANCE at the moment the request is built. fetchMatchLive is the
     * e-sport counterpart with the same parameters.
     */
    public Disposable getMatchLiveAnchors(String matchId, final ScopeCallback<MatchAnchorGroup> callback) {
        Consumer<MatchAnchorGroup> onSuccess = group -> onTeamHistoryGroupLoaded(callback, group);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/match/live"))
                .add("matchId", matchId)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the season list of one league from seasonsUrl into MatchLibSeasonResponse.
     */
    public Disposable getLibSeasons(String leagueId, final ScopeCallback<MatchLibSeasonResponse> callback) {
        Consumer<MatchLibSeasonResponse> onSuccess = response -> callback.onSuccess(response);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + seasonsUrl))
                .add("leagueId", leagueId)
                .asResponse(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * isHoop picks the basketball or soccer player detail path. Both are decoded as
     * BasketBallPlayerInfo.
     */
    public Disposable getBasketballPlayerInfo(String playerId, boolean isHoop,
                                              final ScopeCallback<BasketBallPlayerInfo> callback) {
        Consumer<BasketBallPlayerInfo> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new ApiErrorHandler(callback);
        String playerDetail = "";
        if (isHoop) {
            playerDetail = basketballPlayerDetailUrl;
        } else {
            playerDetail = soccerPlayerDetailUrl;
        }
        return getApi(RxHttp.get(getBaseUrl() + playerDetail))
                .add("playerId", playerId)
                .asResponse(BasketBallPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Basketball half/full statistics. getHalfFullAnalysis reads the soccer path into the same
     * MatchHalfFullInfoBean list type.
     */
    public Disposable getHalfFullInfo(Map<String, String> params,
                                      final ScopeCallback<List<MatchHalfFullInfoBean>> callback) {
        Consumer<List<MatchHalfFullInfoBean>> onSuccess = list -> callback.onSuccess(list);
        Consumer<Throwable> onFailed = new HalfFullInfoErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + basketballAnalyzeHalfFullStatUrl))
                .addAll(params)
                .asResponseList(MatchHalfFullInfoBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Results go to a LiveDataWrap instead of a callback, and there is no lifecycle binding; the
     * caller keeps the returned Disposable and must dispose it. An exception thrown while
     * parseTennisStatistics parses is passed by RxJava's lambda observer to the same
     * LiveDataErrorHandler as a network failure.
     */
    public Disposable getTennisStatistics(Map<String, Object> params,
                                          final LiveDataWrap<List<TennisMatchStatisticsBean>> liveData) {
        Consumer<String> onSuccess = result -> parseTennisStatistics(liveData, result);
        Consumer<Throwable> onFailed = new LiveDataErrorHandler(liveData);
        // The body is read as raw text and turned into statistics by parseTennisStatistics. The
        // background scheduler and the Android main-thread scheduler are supplied explicitly here.
        return getApi(RxHttp.get(getBaseUrl() + tennisContrastStaticsUrl))
                .addAll(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onFailed);
    }

    /**
     * seasonIdArray is sent as one string in whatever format the caller built. isHoop picks the
     * basketball or the soccer recent-match path, and both decode BasketBallPlayerMatch rows.
     */
    public Disposable getBasketballPlayerMatches(String playerId, String seasonIdArray, boolean isHoop,
                                                 final ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        Consumer<List<BasketBallPlayerMatch>> onSuccess = result -> callback.onSuccess(result);
        Consumer<Throwable> onFailed = new BasketballPlayerMatchesErrorHandler(callback);
        String matchUrl
                = "";
        if (isHoop) {
            matchUrl = basketballPlayerRecentMatchUrl;
        } else {
            matchUrl = soccerPlayerRecentMatchUrl;
        }
        return getApi(RxHttp.get(getBaseUrl() + matchUrl))
                .add("playerId", playerId)
                .add("seasonIdArray", seasonIdArray)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * Reads the baseball score for one match and forwards it through onBaseballScoreLoaded.
     */
    public Disposable getBaseballScore(int matchId, final ScopeCallback<BaseballAllScore> callback) {
        Consumer<BaseballAllScore> onSuccess = score -> onBaseballScoreLoaded(callback, score);
        Consumer<Throwable> onFailed = new BaseballScoreErrorHandler(callback);
        return getApi(RxHttp.get(getBaseUrl() + baseballScoreUrl))
                .add("matchId", matchId)
                .asResponse(BaseballAllScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }

    /**
     * The match id fills the %s at the end of aiMatchUrl; for example, id "123" gives a path
     * ending in "/v3/123". The raw response text is handed to onPtMatchLoaded for parsing.
     */
    public <T> Disposable getPtMatch(String matchId, final ScopeCallback<PtMatchBean> callback) {
        Consumer<String> onSuccess = result -> onPtMatchLoaded(callback, result);
        Consumer<Throwable> onFailed = new PtMatchErrorHandler(callback);
        String aiMatchPath =
                String.format(aiMatchUrl, matchId);
        // No query parameters are added; the match id travels only in the formatted path.
        return getApi(RxHttp.get(getBaseUrl() + aiMatchPath)).asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(onSuccess, onFailed);
    }


    /**
     * Basketball league ranking by leagueId. The soccer counterpart is fetchFootballRank, which
     * reads integralRankUrl2.
     */
    public Disposable getBasketballRank(String leagueId, ScopeCallback<BasketBallRankBean> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballIntegralRankUrl))
                .add("leagueId", leagueId)
                .asResponse(BasketBallRankBean.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> deliverBasketballRank(scopeCallback, result), new BasketballRankErrorHandler(scopeCallback));
    }

    /**
     * Reads a basketball lineup by matchId from matchLineupUrl.
     */
    public Disposable getBasketballLineup(int matchId, ScopeCallback<MatchBasketBallLineup> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + matchLineupUrl))
                .add("matchId", matchId)
                .asResponse(MatchBasketBallLineup.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> deliverBasketballLineup(scopeCallback, result), new BasketballLineupErrorHandler(scopeCallback));
    }

    /**
     * The caller's map is sent as is. The reply is decoded as a BasketFenChaBean list and
     * delivered without changes.
     */
    public Disposable getMatchGapStat(Map<String, String> map, ScopeCallback<List<BasketFenChaBean>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + matchGapStatUrl))
                .addAll(map)
                .asResponseList(BasketFenChaBean.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> scopeCallback.onSuccess(result), new GapStatErrorHandler(scopeCallback));
    }

    /**
     * Unlike the callback methods, this returns the Observable with no lifecycle binding and no
     * thread choice. The caller picks the schedulers and owns disposal.
     */
    public Observable<Map<String, MatchInfo>> getMatchInfosByIds(String eMatchIds, String matchIds) {
        // eMatchIds and matchIds are sent side by side as given. indexMatchesById turns the list
        // into a map keyed by matchId.
        return getApi(RxHttp.get(getBaseUrl() + matchesByIdsUrl)).add("eMatchIds", eMatchIds).add("matchIds", matchIds).asResponseList(MatchInfo.class).map(list -> indexMatchesById(list));
    }

    /**
     * The caller's map is sent whole to matchQuarterStatUrl, and the SingleScoreBean list is
     * delivered unchanged.
     */
    public Disposable getMatchQuarterStat(Map<String, String> map, ScopeCallback<List<SingleScoreBean>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + matchQuarterStatUrl)).addAll(map).asResponseList(SingleScoreBean.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new QuarterStatErrorHandler(scopeCallback));
    }
    /**
     * Reads soccer match statistics by matchId from soccerContrastUrl.
     */
    public Disposable getSoccerContrast(int matchId, ScopeCallback<FootballStatisticsSoccer> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + soccerContrastUrl))
                .add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> deliverFootballStatistics(scopeCallback, result), new SoccerContrastErrorHandler(scopeCallback));
    }

    /**
     * Basketball counterpart of fetchTeamArchives. It takes the same type parameter and decodes
     * TeamArchive rows, but reads basketballBestTypeUrl and fails into TeamArchiveErrorHandler.
     */
    public Disposable getTeamArchives(int type, ScopeCallback<List<TeamArchive>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballBestTypeUrl)).add("type", type).asResponseList(TeamArchive.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new TeamArchiveErrorHandler(scopeCallback));
    }
    /**
     * Reads the soccer season digital summary by seasonId.
     */
    public Disposable getSoccerSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + soccerSurveyDigitalUrl))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> deliverSoccerSurveyDigital(scopeCallback, result), new SoccerSurveyDigitalErrorHandler(scopeCallback));
    }



    /**
     * Argument order matters: groupId comes before seasonId. getBasketballTeamRank uses
     * the same order.
     */
    public Disposable getBasketballPromotionChart(String groupId, String seasonId, ScopeCallback<List<BasketballPromotionChart>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballPromotionChartUrl)).add("groupId", groupId).add("seasonId", seasonId).asResponseList(BasketballPromotionChart.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new PromotionChartErrorHandler(scopeCallback));
    }

    /**
     * statType is sent in string form, so 3 becomes "3". It is added after the entries of the
     * caller's map.
     */
    public Disposable getMatchLibData(Map<String, String> map, final int statType, final ScopeCallback<List<MatchLibData>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + soccerDataStatUrl)).addAll(map).add("statType", "" + statType)
                .asResponseList(MatchLibData.class).map(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(@NonNull List<MatchLibData> list) {
                        // getTitles(statType) is called only when the server returned at least one
                        // row.
                        if (list != null && !list.isEmpty()) {
                            MatchDataParamsUtils.getTitles(statType);
                        }
                        return DefaultV.orEmptyList(list);
                    }
                })
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(arrayList -> scopeCallback.onSuccess(arrayList), new MatchLibDataErrorHandler(scopeCallback));
    }

    /**
     * Reads basketball season stage groups by seasonId.
     */
    public Disposable getSeasonStageGroups(String seasonId, ScopeCallback<List<SeasonStageGroup>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballRankSeasonStageUrl)).add("seasonId", seasonId).asResponseList(SeasonStageGroup.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new SeasonStageErrorHandler(scopeCallback));
    }

    /**
     * Reads the data tabs for one sportType into MatchLibDataTab rows.
     */
    public Disposable getMatchLibDataTabs(int sportType, ScopeCallback<List<MatchLibDataTab>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + soccerDataTypeUrl)).add("sportType", sportType).asResponseList(MatchLibDataTab.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(arrayList -> scopeCallback.onSuccess(arrayList), new MatchLibDataTabErrorHandler(scopeCallback));
    }

    /**
     * Reads the basketball score and statistics for one match from basketballContrastUrl.
     */
    public Disposable getBasketballScore(int matchId, ScopeCallback<BasketballScore> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballContrastUrl)).add("matchId", matchId).asResponse(BasketballScore.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> deliverBasketballScore(scopeCallback, result), new BasketballScoreErrorHandler(scopeCallback));
    }

    /**
     * Reads soccer match events by matchId into EventPhraseBean rows.
     */
    public Disposable getSoccerMatchEvents(int matchId, ScopeCallback<List<EventPhraseBean>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + soccerEventsUrl)).add("matchId", matchId).asResponseList(EventPhraseBean.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new SoccerEventsErrorHandler(scopeCallback));
    }

    /**
     * Reads basketball player statistics for one match.
     */
    public Disposable getBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballPlayerStatUrl)).add("matchId", matchId).asResponse(BasketballPlayerStatBean.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> deliverBasketballPlayerStat(scopeCallback, result), new BasketballPlayerStatErrorHandler(scopeCallback));
    }

    /**
     * The caller's HashMap is sent whole to countryLeftUrl, and the MatchCountryResponse is
     * forwarded unchanged.
     */
    public Disposable getCountryLeft(HashMap<String, String> params, ScopeCallback<MatchCountryResponse> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + countryLeftUrl)).addAll(params).asResponse(MatchCountryResponse.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> deliverMatchCountryResponse(scopeCallback, result), new CountryLeftErrorHandler(scopeCallback));
    }


    /**
     * The parameter order differs from the order on the wire: type is sent first, then seasonId
     * and statType.
     */
    public Disposable getMatchLibBest(String seasonId, int statType, int type, ScopeCallback<List<MatchLibBest>> scopeCallback) {
        // Basketball best-stat path. fetchMatchLibBest is the soccer variant and also sends
        // hostGuestType.
        return getApi(RxHttp.get(getBaseUrl() + basketballBestStatUrl)).add("type", type).add("seasonId", seasonId).add("statType", statType).asResponseList(MatchLibBest.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new MatchLibBestErrorHandler(scopeCallback));
    }

    /**
     * Reads the filter configuration for one type into FilterConfig rows.
     */
    public Disposable getFilterConfigs(int type, ScopeCallback<List<FilterConfig>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + filterUrl)).add("type", type).asResponseList(FilterConfig.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new FilterConfigErrorHandler(scopeCallback));
    }

    /**
     * Basketball season digital summary, decoded with the soccer bean SoccerSurveyDigital.
     */
    public Disposable getBasketballSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballSurveyDigitalUrl))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> deliverSoccerSurveyDigitalAlt(scopeCallback, result), new BasketballSurveyDigitalErrorHandler(scopeCallback));
    }

    /**
     * The caller's params are sent to tournamentMatchAllUrl, and the MatchEventFilterResponse is
     * forwarded unchanged.
     */
    public Disposable getMatchEventFilter(HashMap<String, String> params, ScopeCallback<MatchEventFilterResponse> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + tournamentMatchAllUrl)).addAll(params).asResponse(MatchEventFilterResponse.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> deliverMatchEventFilter(scopeCallback, result), new MatchEventFilterErrorHandler(scopeCallback));
    }

    /**
     * Basketball season overview, decoded with the soccer bean SoccerSurveyInfo.
     */
    public Disposable getBasketballSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballSurveyInfoUrl)).add("seasonId", seasonId).asResponse(SoccerSurveyInfo.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> deliverSoccerSurveyInfoAlt(scopeCallback, result), new BasketballSurveyInfoErrorHandler(scopeCallback));
    }

    /**
     * Reads trendChartUrl into FootballMatchEventProgress for one match.
     */
    public Disposable getFootballEventProgress(int matchId, ScopeCallback<FootballMatchEventProgress> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + trendChartUrl))
                .add("matchId", matchId)
                .asResponse(FootballMatchEventProgress.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> deliverFootballMatchEventProgress(scopeCallback, result), new EventProgressErrorHandler(scopeCallback));
    }

    /**
     * This is the only schedule request that marks booked matches. fetchSurveySchedule for soccer
     * delivers its MatchPlanBean list without that step.
     */
    public Disposable getBasketballSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballSurveyScheduleUrl))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(result -> markAppointedMatches(scopeCallback, result), new SurveyScheduleErrorHandler(scopeCallback));
    }

    /**
     * Soccer half/full analysis. The caller's map is sent to halfFullAnalyzeUrl.
     */
    public Disposable getHalfFullAnalysis(Map<String, String> map, ScopeCallback<List<MatchHalfFullInfoBean>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + halfFullAnalyzeUrl)).addAll(map).asResponseList(MatchHalfFullInfoBean.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(result -> scopeCallback.onSuccess(result), new HalfFullErrorHandler(scopeCallback));
    }

    /**
     * type is the rank type.
     */
    public Disposable getBasketballTeamRank(String groupId, String seasonId, int type, ScopeCallback<List<ScoreBasketballData>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + MatchHttpApi.basketballTeamRankUrl)).add("groupId", groupId).add("seasonId", seasonId).add("type", type).asResponseList(ScoreBasketballData.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(list -> notifySuccessBasketballTeamRank(scopeCallback, list), new TeamRankErrorHandler(scopeCallback));
    }

    /**
     * Returns nothing and sets no lifecycle binding and no scheduler. The subscription cannot be
     * disposed by the caller, and the ApiCallback runs on whatever thread RxHttp emits on.
     */
    public void getWorldCupList(int type, ApiCallback<List<WorldCupBean>> scopeCallback) {
        getApi(RxHttp.get(getBaseUrl() + matchLabelListUrl)).add("type", type).asResponseList(WorldCupBean.class).subscribe(list -> deliverApiList(scopeCallback, list), new WorldCupErrorHandler(scopeCallback));
    }

    /**
     * 新标签列表（资讯页签名称与链接）
     */
    public void getNewLableList(ApiCallback<List<NewLableBean>> callback) {
        // Like getWorldCupList, the Disposable is discarded and no thread is chosen for the
        // callback.
        getApi(RxHttp.get(getBaseUrl() + labelListLetterUrl)).asResponseList(NewLableBean.class).subscribe(callback::onSuccess, new ApiErrorHandler(callback));
    }

    /**
     * matchId takes the place of the %s in aiMatchReadUrl before getBaseUrl() is prefixed. The request
     * is built with RxHttp.postForm, not the get used by most reads here.
     */
    public <T> Disposable getAiMatchRead(String matchId, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.postForm(getBaseUrl() + String.format(aiMatchReadUrl, matchId))).asResponse(String.class).as(RxLife.asOnMain(scopeCallback.getOwner())).subscribe(response -> onTextResponseLoaded(scopeCallback, response), new AiMatchReadErrorHandler(scopeCallback));
    }

    /**
     * Reads basketball team statistics for one match and forwards them through
     * notifySuccessBasketballStatic.
     */
    public Disposable getBasketballStatic(int matchId,
                                          ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballTeamStatUrl))
                .add("matchId", matchId)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bs -> notifySuccessBasketballStatic(callback, bs),
                        new BasketballStaticErrorHandler(callback));
    }

    /**
     * Reads the tournament groups for a continent and sport. fetchMatchLibGroups reads the e-sport
     * list and flags each group with isESport.
     */
    public Disposable getMatchLibGroups(String continent, String sportId,
                                        ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + followTournamentAllUrl))
                .add("continent", continent)
                .add("sportId", sportId)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(groups -> callback.onSuccess(groups),
                        new MatchLibGroupErrorHandler(callback));
    }

    /**
     * userId is read from getUid() when the request is built, so the appointment belongs to
     * whoever is signed in at that moment. This call binds through RxLife.as with a
     * LifecycleCallback owner, unlike the ScopeCallback methods.
     */
    public Disposable addAppointment(String matchId,
                                     LifecycleCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + appointmentAddUrl))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.as(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        new AddAppointmentErrorHandler(callback));
    }

    /**
     * aggr is sent as a boolean parameter. The body is delivered to the callback as a String
     * through asClass(String.class), not asResponse.
     */
    public Disposable getPlayerStatDetail(int matchId, String teamId, boolean aggr,
                                          ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + basketballPlayerStatDetailUrl))
                .add("matchId", matchId)
                .add("teamId", teamId)
                .add("aggr", aggr)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(text -> notifySuccessString(callback, text),
                        new PlayerStatDetailErrorHandler(callback));
    }

    /**
     * Reads MatchLibInfo by seasonId from surveyInfoV10Url.
     */
    public Disposable getMatchLibInfo(String seasonId,
                                      ScopeCallback<MatchLibInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + surveyInfoV10Url))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        new MatchLibInfoErrorHandler(callback));
    }

    /**
     * Counterpart of addAppointment with the same userId and matchId body. It takes an ApiCallback
     * and sets the io and main-thread schedulers itself instead of binding to a lifecycle owner,
     * so the caller must dispose it.
     */
    public Disposable cancelAppointment(String matchId,
                                        ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + appointmentCancelUrl))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        new CancelAppointmentErrorHandler(callback)
                );
    }

    /**
     * Reads one company's odds for one match. onCompanyOddLoaded delivers them unchanged.
     */
    public Disposable getCompanyMatchOdd(String matchId, String bookId,
                                         ScopeCallback<CompanyMatchOdd> callback) {
        return getApi(RxHttp.get(getBaseUrl() + matchBookUrl))
                .add("bookId", bookId)
                .add("matchId", matchId)
                .asResponse(CompanyMatchOdd.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(odd -> onCompanyOddLoaded(callback, odd),
                        new CompanyMatchOddErrorHandler(callback));
    }

    /**
     * The bar rows are built by the caller's matchTask in the map step. If matchTask is null the
     * callback receives an empty list instead of an error.
     */
    public Disposable getMatchInfoBarList(String seasonId, BaseMatchLibInfoVM.MatchTask matchTask,
                                          ScopeCallback<List<List<BarInfo>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + surveyStatUrl))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(@NonNull MatchLibInfoBarStat barStat) throws Exception {
                        List<List<BarInfo>> lists = new ArrayList<>();
                        return matchTask != null && barStat != null ? matchTask.toBarInfo(barStat) : lists;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        response -> callback.onSuccess(response),
                        new BarStatErrorHandler(callback)
                );
    }

    /**
     * Posts keyword and searchType to the live service's search path. When a newsHandler is given,
     * its filterNews result replaces the news list in the map step, before RxLife delivers the
     * object. Without one the news list stays as received.
     */
    public Disposable searchLive(String keyword, String searchType,
                                 LiveSearchNewsHandler newsHandler,
                                 ScopeCallback<LiveSearch> callback) {
        return getApi(RxHttp.postJson(getLiveBaseUrl() + "/anonymous/v1/search"))
                .add("keyword", keyword)
                .add("searchType", searchType)
                .asResponse(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(@NonNull LiveSearch search) throws Exception {
                        if (search != null && newsHandler != null) {
                            search.setNewsList(newsHandler.filterNews(search));
                        }
                        return search;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(search -> onLiveSearchLoaded(callback, search),
                        new LiveSearchErrorHandler(callback));
    }

    /**
     * Sends coachId, matchId and teamId to CommonHttpConstant.coachInfoUrl.
     */
    public Disposable getFootballCoachInfo(int coachId, int matchId, int teamId,
                                           ScopeCallback<FootballCoachInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.coachInfoUrl))
                .add("coachId", coachId)
                .add("matchId", matchId)
                .add("teamId", teamId)
                .asResponse(FootballCoachInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> onCoachInfoLoaded(callback, info),
                        new CoachInfoErrorHandler(callback));
    }


    /**
     * 获取最佳数据
     *
     * @param seasonId
     *         赛季ID
     */
    public Disposable fetchSeasonTeamStat(String seasonId, final ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        // Reads surveyBestUrl into MatchLibInfoSeasonTeamStat and delivers it unchanged.
        return getApi(RxHttp.get(getBaseUrl() + surveyBestUrl))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new SeasonTeamStatErrorHandler(callback));
    }

    /**
     * 查询全局公司信息，并缓存
     */
    public <T> Disposable fetchOdsBooks(final LifecycleCallback<List<QueryOdsBookBeen>> callback) {
        // The URL is used without a getBaseUrl() prefix. String.format with no arguments returns
        // it unchanged as long as it holds no percent sign. There is no RxLife step, so the caller
        // owns the Disposable; only observeOn moves delivery to the main thread.
        return getApi(RxHttp.get(String.format(queryOdsBookUrl)))
                .asResponseList(QueryOdsBookBeen.class)
                .map(new Function<List<QueryOdsBookBeen>, List<QueryOdsBookBeen>>() {
                    @Override
                    public List<QueryOdsBookBeen> apply(List<QueryOdsBookBeen> bookBeens) throws Exception {
                        try {
                            // The whole list is cached as JSON under "f_all_company_name", the key
                            // loadOdsBooksCached reads. A caching failure is printed, and the list
                            // is still passed on.
                            SpUtil.putString("f_all_company_name", new Gson().toJson(bookBeens));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bookBeens;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onLifecycleListLoaded(callback, data), new LifecycleErrorHandler(callback));
    }

    /**
     * 球员详细信息获取
     * @param matchId 赛事id
     * @param playerId 球员id
     * @param teamId 球队id
     * @param position 位置参数
     **/
    public Disposable fetchPlayerInfoDetail(int matchId, int playerId, int teamId, int position, final ScopeCallback<FootballPlayerInfoDetail> callback) {
        // Sends matchId, playerId, teamId and position to CommonHttpConstant.matchInfoDetailsUrl.
        return getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.matchInfoDetailsUrl))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> onPlayerInfoLoaded(callback, data), new ScopeErrorHandler(callback));
    }

    /**
     * 用户已关注的赛事列表
     * @param userId 用户id
     */
    public Disposable fetchUserTournaments(String userId, final ScopeCallback<List<MatchLib>> callback) {
        // Reads the tournaments the given user follows into MatchLib rows.
        return getApi(RxHttp.get(getBaseUrl() + followTournamentListUrl))
                .add("userId", userId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new UserTournamentsErrorHandler(callback));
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
        // The cache is the JSON written by fetchOdsBooks. A missing value, a parse failure and an
        // empty list all count as no cache.
        String cache = SpUtil.getString("f_all_company_name");
        try {
            queryOdsBookBeens = new Gson().fromJson(cache, new TypeToken<List<QueryOdsBookBeen>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 没有缓存就请求
        if (queryOdsBookBeens == null || queryOdsBookBeens.size() <= 0) {
            // On a miss the network path runs, and its result goes to lifecycleCallback, not to
            // action. The Disposable joins disposables so that it is released with them.
            disposables.add(fetchOdsBooks(lifecycleCallback));
        } else {
            // On a hit no request is made, so the cached list stays in use until fetchOdsBooks
            // overwrites it, and lifecycleCallback is not called. A null action drops the cached
            // result.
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
        // E-sport counterpart of getMatchLiveAnchors, with its own inline live-service path.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .add("matchId", matchId)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> onAnchorGroupLoaded(callback, data), new MatchLiveErrorHandler(callback));
    }

    /**
     * 近期赛事列表
     * @param sportId
     */
    public Disposable fetchRecentTournaments(String sportId, final ScopeCallback<List<MatchLib>> callback) {
        // Reads recently viewed tournaments for one sport into MatchLib rows.
        return getApi(RxHttp.get(getBaseUrl() + recentTournamentListUrl))
                .add("sportId", sportId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new RecentTournamentsErrorHandler(callback));
    }

    /**
     * 移除关注的热门赛事
     * @param tournamentId 赛事id
     * @param userId 用户id
     * @param sportType 体育类型
     */
    public Disposable removeHotTournament(String tournamentId, String userId, int sportType, final ScopeCallback<AttentionResultBean> callback) {
        // Mirror of followTournament; the same three fields go to the remove path.
        return getApi(RxHttp.postJson(getBaseUrl() + removeFollowHotTournamentUrl))
                .add("tournamentId", tournamentId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new RemoveHotTournamentErrorHandler(callback));
    }

    /**
     * 查询球队近期战绩
     * @param params
     */
    public Disposable fetchTeamRecentRecords(Map<String, String> params, final ScopeCallback<TeamRecentRecord> callback) {
        // The params are sent to allRecentRecordsUrl, and the TeamRecentRecord is delivered
        // unchanged.
        return getApi(RxHttp.get(getBaseUrl() + allRecentRecordsUrl))
                .addAll(params)
                .asResponse(TeamRecentRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> onRecentRecordLoaded(callback, data), new TeamRecentRecordsErrorHandler(callback));
    }

    /**
     * 足球阵容
     * @param matchId 比赛id
     */
    public Disposable fetchLineup(int matchId, final ScopeCallback<MatchLineup> callback) {
        // Reads the soccer lineup for one match from soccerLineupNewUrl.
        return getApi(RxHttp.get(getBaseUrl() + soccerLineupNewUrl))
                .add("matchId", matchId)
                .asResponse(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> notifySuccessLineup(callback, data), new LineupErrorHandler(callback));
    }

    /**
     * 获取用户重置的盘口公司列表
     */
    public Disposable fetchCusData(final ScopeCallback<List<CusDataBean>> callback) {
        // Posts with no fields to resetUserBookUrl and receives a CusDataBean list.
        return getApi(RxHttp.postJson(getBaseUrl() + resetUserBookUrl))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new CusDataErrorHandler(callback));
    }

    /**
     * 总进球统计
     * @param params 赛事参数封装
     */
    public Disposable fetchGoalDistribution(Map<String, String> params, final ScopeCallback<List<Distribution>> callback) {
        // The params go to goalStatUrl, and the Distribution rows are delivered unchanged.
        return getApi(RxHttp.get(getBaseUrl() + goalStatUrl))
                .addAll(params)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new GoalDistributionErrorHandler(callback));
    }

    /**
     * 获取文字直播
     * @param matchId 赛事id
     */
    public Disposable fetchMatchPhrases(int matchId, int sportId, int pageSize, final ScopeCallback<List<MatchPhraseBean>> callback) {
        // An empty or null phrase list falls back to fetchEventPhrases through
        // deliverOrRetryPhrases, with 1 as the sport id.
        return getApi(RxHttp.get(getBaseUrl() + matchPhraseUrl))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchPhraseBeans -> deliverOrRetryPhrases(matchId, callback, matchPhraseBeans), new MatchPhrasesErrorHandler(callback));
    }

    /**
     * 赛事关注信息编辑
     * @param userId 用户id
     * @param jsonArray 赛事列表
     */
    public Disposable saveTournamentSet(String userId, org.json.JSONArray jsonArray, final ScopeCallback<String> callback) {
        // The JSONArray is added under "list" beside userId in a JSON post to
        // followTournamentSetUrl.
        return getApi(RxHttp.postJson(getBaseUrl() + followTournamentSetUrl))
                .add("userId", userId)
                .add("list", jsonArray)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new TournamentSetErrorHandler(callback));
    }

    /**
     * 未来赛事
     * @param params 赛事封装
     */
    public Disposable fetchAnalysisHistory(Map<String, String> params, final ScopeCallback<AnalysisHistory> callback) {
        // The params go to teamUpcomingUrl. onRateHistoryLoaded applies the type-id odds rewrite
        // before delivery.
        return getApi(RxHttp.get(getBaseUrl() + teamUpcomingUrl))
                .addAll(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(analysisHistory -> onRateHistoryLoaded(callback, analysisHistory), new AnalysisHistoryErrorHandler(callback));
    }

    //文字直播事件接口
    public Disposable fetchEventPhrases(int matchId, final ScopeCallback<List<MatchPhraseBean>> callback, int sportId) {
        // The response is taken as raw text and parsed later by parsePhrasesAsync together with
        // sportId. Note that here callback comes before sportId in the parameter list.
        return getApi(RxHttp.get(getBaseUrl() + matchEventPhraseUrl))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(json -> parsePhrasesAsync(callback, sportId, json), new EventPhrasesErrorHandler(callback));
    }

    /**
     * 赛事关键字搜索
     * @param keyword 搜索关键字
     */
    public Disposable searchMatches(String keyword, final ScopeCallback<List<MatchSearch>> callback) {
        // Sends the keyword under "key". In the map step every non-null result gets a tinted name
        // built by highlightMatches from its cnName. A null list or an empty keyword skips
        // tinting, so tintName keeps whatever the bean held.
        return getApi(RxHttp.get(getBaseUrl() + followTournamentKeyUrl))
        .add("key", keyword)
        .asResponseList(MatchSearch.class)
        .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
            @Override
            public List<MatchSearch> apply(@NonNull List<MatchSearch> matchSearchList) throws Exception {
                if (matchSearchList != null && !TextUtils.isEmpty(keyword)) {
                    for (MatchSearch matchSearch : matchSearchList) {
                        if (matchSearch != null) {
                            String cnName = matchSearch.getCnName();
                            try {
                                // 对名称中的关键字进行高亮
                                matchSearch.setTintName(MatchHttpApi.highlightMatches(cnName, keyword));
                            } catch (Exception e) {
                                // If highlighting throws, the plain name is used, so every
                                // non-null result still gets a tint name.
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
        .as(RxLife.asOnMain(callback.getOwner()))
        .subscribe(data -> callback.onSuccess(data), new MatchSearchErrorHandler(callback));
    }

    /**
     * 总进球分布统计
     * @param params 请求参数
     */
    public Disposable fetchGoalStatRate(Map<String, String> params, final ScopeCallback<BaseGoalInfo> callback) {
        // The params go to goalStatRateUrl, and the BaseGoalInfo is forwarded unchanged.
        return getApi(RxHttp.get(getBaseUrl() + goalStatRateUrl))
                .addAll(params)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(baseGoalInfo -> onGoalInfoLoaded(callback, baseGoalInfo), new GoalStatRateErrorHandler(callback));
    }

    /**
     * 增量文字直播
     * @param matchId 比赛id
     * @param lastId 增量起始id
     */
    public Disposable fetchIncrementPhrases(int matchId, int lastId, final ScopeCallback<List<MatchPhraseBean>> callback) {
        // lastId is sent under the key "id", beside matchId.
        return getApi(RxHttp.get(getBaseUrl() + incrementPhraseUrl))
                .add("matchId", matchId)
                .add("id", lastId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new IncrementPhrasesErrorHandler(callback));
    }

    /**
     * 保存用户消息通知设置
     * @param sportId 运动类型id
     * @param settings 设置内容
     */
    public Disposable saveMatchPushSettings(int sportId, SimpleArrayMap<String, SettingData> settings, final ScopeCallback<String> callback) {
        // The body is built by hand as
        // {"sets":[{"eventType":..,"isSelect":..}],"sportId":..,"userId":..}, with one sets entry
        // per map slot in index order.
        JSONObject jsonObject = new JSONObject();
        try {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            int size = settings.size();
            for (int i = 0; i < size; i++) {
                // Values are read through keyAt(i), and the map keys themselves are not sent.
                SettingData settingData = settings.get(settings.keyAt(i));
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("eventType", settingData.getEventType());
                jsonObject1.put("isSelect", settingData.getIsSelect());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("sets", jsonArray);
            jsonObject.put("sportId",sportId);
            Object userId;

            // A logged-in user is identified by LoginManager.getUid2() converted with
            // Long.valueOf, an anonymous one by the device id. userId can therefore be a number or
            // a string in the body.
            if(LoginManager.isLoggedIn()){
                userId =  Long.valueOf(LoginManager.getUid2());
            }
            else{
                userId =  AppUtils.getDeviceId();
            }

            jsonObject.put("userId", userId);
        }
        catch (Exception ex){
            // A failure while building is printed, and the request still goes out with the fields
            // added so far.
            ex.printStackTrace();
        }

        String json = jsonObject.toString();

        return getApi(RxHttp.postJson(getBaseUrl() + setMatchPushUrl))
                .addAll(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> onRawResponseLoaded(callback, s), new PushSettingsErrorHandler(callback));
    }

    /**
     * 主客队近期战绩分析
     * @param params 请求参数
     */
    public Disposable fetchFbAnalysis(Map<String, String> params, final ScopeCallback<AnalysisFbHistory> callback) {
        // Reads hostAndGuestUrl into AnalysisFbHistory. onFbHistoryLoaded rewrites qualifying rows
        // before delivery.
        return getApi(RxHttp.get(getBaseUrl() + hostAndGuestUrl))
                .addAll(params)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(fbAnalysis -> onFbHistoryLoaded(callback, fbAnalysis), new FbAnalysisErrorHandler(callback));
    }

    /**
     * 文字直播(v8)
     */
    public Disposable fetchMatchPhrasesV8(int matchId, int sportId, int pageSize, final ScopeCallback<List<MatchPhraseBean>> callback) {
        // Same flow as fetchMatchPhrases, but against matchPhraseUrl2, including the fallback to
        // fetchEventPhrases.
        return getApi(RxHttp.get(getBaseUrl() + matchPhraseUrl2))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchPhraseBeans -> deliverOrRetryPhrases(matchId, callback, matchPhraseBeans), new MatchPhrasesV8ErrorHandler(callback));
    }

    /**
     * 比分分布统计
     * @param params 请求参数
     * @param function 转换函数
     */
    public Disposable fetchCorrectScoreStat(Map<String, String> params, Function<String, List<List<Bdan>>> function, final ScopeCallback<List<List<Bdan>>> callback) {
        // The caller's function turns the raw response text into nested Bdan lists. An exception
        // thrown by it becomes an error for CorrectScoreStatErrorHandler.
        return getApi(RxHttp.get(getBaseUrl() + correctScoreStatUrl))
                .addAll(params)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new CorrectScoreStatErrorHandler(callback));
    }

    /**
     * 足球数据赛程接口
     * @param seasonId
     *         赛季ID
     */
    public Disposable fetchSurveySchedule(String seasonId, final ScopeCallback<List<MatchPlanBean>> callback) {
        // Reads the soccer schedule by seasonId and delivers the MatchPlanBean list without
        // marking booked matches.
        return getApi(RxHttp.get(getBaseUrl() + soccerSurveyScheduleUrl))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new SurveyScheduleErrorHandler(callback));
    }

    /**
     * 足球积分排名
     */
    public Disposable fetchLeagueRank(Map<String, String> params, final ScopeCallback<LeaguePointGroup> callback) {
        // The params go to matchLeagueRankUrl, and onPointTableLoaded delivers the
        // LeaguePointGroup unchanged.
        return getApi(RxHttp.get(getBaseUrl() + matchLeagueRankUrl))
                .addAll(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> onPointTableLoaded(callback, data), new LeagueRankErrorHandler(callback));
    }

    /**
     * 获取赛事详情，并查询本地关注状态
     */
    public Observable<MatchItemBean> fetchMatchItem(int matchId) {
        // The timestamp tags every log line of this call, so the start and end entries written by
        // AppendFile can be paired.
        String timestamp = "" + System.currentTimeMillis();
        // Unlike fetchMatchItemFocus, this path writes to AppendFile without checking
        // AppendFile.enabled.
        AppendFile.append("["+timestamp+"],start: --------------------------\n");

        // Returned unsubscribed and unbound. fetchMatchItemWithCallback adds the RxLife step, and
        // other callers must choose threads and dispose the subscription themselves. The latch
        // wait below blocks the thread running the map for up to two seconds.
        return getApi(RxHttp.get(getBaseUrl() + matchUrl))
                .add("id", matchId)
                .add("userId",getUidStr())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {

                        // The follow lookup reports through a callback. The latch turns it into a
                        // blocking wait, so the bean normally leaves this step with its focus
                        // already set.
                        CountDownLatch countDownLatch = new CountDownLatch(1);

                        // 尝试获取用户信息
                        UserInfo userInfo = LoginManager.getUserInfo();
                        // A signed-in user's follow record is looked up by uid, and otherwise by
                        // device id. Both branches count the latch down on success and on error,
                        // so the wait ends as soon as the repository reports.
                        if (userInfo != null) {
                            // 已登录用户查询
                            FollowedRepository.queryUserFollowed(
                                    matchItemBean.getMatchId(),
                                    matchItemBean.sportId,
                                    String.valueOf(userInfo.getUid()),
                                    new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                        @Override
                                        public void onSuccess(FollowedEntity result) {
                                            // 根据查询结果设置关注状态
                                            matchItemBean.setFocus(result != null ? 1 : 0);
                                            // A result of null means not followed, so focus 0; any
                                            // entity means followed, so focus 1.
                                            countDownLatch.countDown();
                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            // 出错时不设置关注状态
                                            countDownLatch.countDown();
                                        }
                                    });
                        } else {
                            // 未登录用户查询
                            FollowedRepository.queryDeviceFollowed(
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

                        // await waits at most two seconds. On timeout its false result is ignored,
                        // and the bean goes on with the focus value from the server. A callback
                        // that arrives later still calls setFocus on the same bean.
                        try {
                            // 等待查询完成，最多等待2秒
                            countDownLatch.await(2, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            Log.e("MatchHttpApi", "Error waiting for follow status", e);
                        }
                        // LiveHttpApi.currentSportId is shared static state; each match-detail
                        // load overwrites it with this match's sport.
                        LiveHttpApi.currentSportId = matchItemBean.getSportId();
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
                            // The whole bean is serialized with a new Gson for the log on every
                            // call.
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
        // The params go to recentRecordsUrl. deliverRecentHistory rewrites qualifying odds rows
        // before delivery.
        return getApi(RxHttp.get(getBaseUrl() + recentRecordsUrl))
                .addAll(params)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(recentHistory -> deliverRecentHistory(callback, recentHistory), new RecentRecordsErrorHandler(callback));
    }

    /**
     * 获取赛事详情
     * @param matchId 赛事ID
     */
    public Disposable fetchMatchItemWithCallback(int matchId, final ScopeCallback<MatchItemBean> callback) {
        // Adds lifecycle binding and main-thread delivery to fetchMatchItem. The focus lookup and
        // the logging in its map steps still run first.
        return fetchMatchItem(matchId)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> onMatchItemLoaded(callback, matchItemBean), new MatchItemErrorHandler(callback));
    }

    /**
     * 积分排行统计
     * @param params 请求参数
     */
    public Disposable fetchIntegralRecord(Map<String, String> params, final ScopeCallback<TeamIntegralRecord> callback) {
        // The params go to teamIntegralRankUrl, and the TeamIntegralRecord is delivered unchanged.
        return getApi(RxHttp.get(getBaseUrl() + teamIntegralRankUrl))
                .addAll(params)
                .asResponse(TeamIntegralRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(teamIntegralRecord -> deliverTeamIntegralRecord(callback, teamIntegralRecord), new IntegralRecordErrorHandler(callback));
    }

    /**
     * 获取赛事详情，并同步查询关注状态
     * @param matchId 赛事ID
     */
    public Disposable fetchMatchItemFocus(String matchId, final ScopeCallback<MatchItemBean> callback) {

        // Used only to tag the optional end log line.
        String timestamp = "" + System.currentTimeMillis();
        // matchUrl already starts with baseUrl and is used as is here. fetchMatchItem also
        // puts getBaseUrl() in front of it.
        return getApi(RxHttp.get(matchUrl))
                .add("id", matchId)
                .add("userId",getUidStr())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // FollowedRepository.isFollowed is called synchronously in the map with
                        // the match id, sport id, uid and device id as strings. Unlike
                        // fetchMatchItem, there is no latch and no timeout.
                        boolean isFollow = FollowedRepository.isFollowed(
                                String.valueOf(matchItemBean.getMatchId()),
                                String.valueOf(matchItemBean.sportId),
                                getUidStr(),
                                getDeviceId()
                        );
                        // Focus is set on every path here, to 1 or 0, replacing the value the
                        // server sent.
                        if(isFollow){
                            matchItemBean.setFocus(1);
                        }
                        else{
                            matchItemBean.setFocus(0);
                        }
                        // Same shared static write as in fetchMatchItem.
                        LiveHttpApi.currentSportId = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                }).map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The end line is written only when AppendFile.enabled is set.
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
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> onMatchDetailItemLoaded(callback, data), new MatchItemFocusErrorHandler(callback));
    }

    //盘口动向
    public Disposable fetchTrendChart(Map<String, String> params, Function<String, List<Trend>> toClass, ScopeCallback<List<Trend>> callback) {
        // Shares matchOTrendUrl with fetchMatchOTrend. This variant converts the raw text into
        // Trend rows with the caller's toClass, while fetchMatchOTrend delivers the text itself.
        return getApi(RxHttp.get(getBaseUrl()+ matchOTrendUrl))
                .addAll(params)
                .asResponse(String.class)
                .map(toClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->deliverTrendChart(callback, data),e->relayTrendChartError(callback, new ErrorInfo(e)));
    }

    //网球比赛技术统计
    public Disposable fetchTennisStat(int matchId, ScopeCallback<TennisStat> callback) {
        // Reads the v6 tennis statistics for one match into TennisStat.
        return getApi(RxHttp.get(getBaseUrl()+ tennisContrastStatV6Url))
                .add("matchId", matchId)
                .asResponse(TennisStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data-> onTennisStatLoaded(callback, data), e->relayTennisStatOrGoalDistributionError(callback, new ErrorInfo(e)));
    }

    //足球最佳球员数据
    public Disposable fetchTeamArchives(int type, ScopeCallback<List<TeamArchive>> callback) {
        // The argument is sent under the query key "type", so callers must pass the
        // value the server expects for that key.
        return getApi(RxHttp.get(getBaseUrl()+bestTypeUrl))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->deliverTeamArchives(callback, data),e->relayTeamArchivesOrFifaRankError(callback, new ErrorInfo(e)));
    }

    //赛事事件
    public Disposable fetchTennisMatchEvents(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // The raw text goes to parseGroupedLists, which builds the numbered group map.
        return getApi(RxHttp.get(getBaseUrl()+ tennisEventUrl))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoStr->parseGroupedLists(callback, infoStr), e->relayTennisMatchEventsError(callback, new ErrorInfo(e)));
    }

    //球队近期战绩
    public Disposable fetchTeamDataTracking(boolean isCollection, List<Integer> followMatch,
                                            ScopeCallback<TeamDataTracking> callback) {
        // followMatch is read only in the collection branch. This branch posts with no fields.
        if (!isCollection) {
            return getApi(RxHttp.postJson(getBaseUrl()+continuousStaticsGroupUrl))
                    .asResponse(TeamDataTracking.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(infoBase->deliverTeamDataTracking(callback, infoBase),e->relayTeamDataTrackingOrMyBookError(callback, new ErrorInfo(e)));
        } else {
            // In collection mode the followed match ids go as favoriteMatchIds together with
            // all=false. Success and failure then go to deliverTeamDataTrackingAlt and
            // relayFollowedTeamDataTrackingError, not to the handlers of the plain branch.
            return getApi(RxHttp.postJson(getBaseUrl()+continuousStaticsGroupUrl))
                    .add("favoriteMatchIds", followMatch)
                    .add("all", false)
                    .asResponse(TeamDataTracking.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(infoBase->deliverTeamDataTrackingAlt(callback, infoBase),e->relayFollowedTeamDataTrackingError(callback, new ErrorInfo(e)));
        }
    }

    //赛事比分
    public Disposable fetchTennisMatchScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        // Reads the tennis match score from tennisContrastUrl for one match.
        return getApi(RxHttp.get(getBaseUrl()+ tennisContrastUrl))
                .add("matchId", matchId)
                .asResponse(TennisMatchScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->onTennisScoreLoaded(callback, data),e->relayTennisMatchScoreError(callback, new ErrorInfo(e)));
    }

    //足球球员转会记录
    public Disposable fetchFootballPlayerTransfer(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        // Reads a player's transfer history by playerId into FootballPlayerTransferRecord.
        return getApi(RxHttp.get(getBaseUrl()+ soccerPlayerTransferUrl2))
                .add("playerId", playerId)
                .asResponse(FootballPlayerTransferRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->callback.onSuccess(data), e->relayPlayerTransferError(callback, new ErrorInfo(e)));
    }

    //提示信息
    public <T> Disposable fetchMatchTips(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // The upper-case %S leaves a numeric id unchanged, so matchId 42 gives a path ending in
        // /v1/tips/list/42. No query parameters are sent.
        return getApi(RxHttp.get(getBaseUrl()+ String.format(tipsListUrl, matchId)))
                .asResponseList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->callback.onSuccess(data),e->relayMatchTipsError(callback, new ErrorInfo(e)));
    }

    //球员信息能力
    public Disposable fetchFootballPlayerAbility(String playerId, ScopeCallback<FootballPlayerAbility> callback) {
        // Reads a player's ability values by playerId into FootballPlayerAbility.
        return getApi(RxHttp.get(getBaseUrl()+ soccerPlayerAbilityUrl))
                .add("playerId", playerId)
                .asResponse(FootballPlayerAbility.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->callback.onSuccess(data), e->relayPlayerAbilityOrClubRankError(callback, new ErrorInfo(e)));
    }

    //电竞赛事数据列表
    public Disposable fetchMatchLibGroups(int sportId, String type, ScopeCallback<List<MatchLibGroup>> callback) {
        // sportId and type go to the e-sport list path. markEsportGroups flags each group before
        // RxLife delivers it.
        return getApi(RxHttp.get(getBaseUrl()+ esportTournamentDataListUrl))
                .add("sportId", sportId)
                .add("type", type)
                .asResponseList(MatchLibGroup.class)
                .map(list -> markEsportGroups(list))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoBase->callback.onSuccess(infoBase), e->relayMatchLibGroupsError(callback, new ErrorInfo(e)));
    }

    //足球联赛积分排行榜数据
    public Disposable fetchFootballRank(String leagueId, ScopeCallback<FootBallRankBean> callback) {
        // Reads the soccer league ranking by leagueId from integralRankUrl2.
        return getApi(RxHttp.get(getBaseUrl()+ integralRankUrl2))
                .add("leagueId", leagueId)
                .asResponse(FootBallRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data-> deliverFootballRank(callback, data),e->relayFootballRankError(callback, new ErrorInfo(e)));
    }

    //足球赛季概况
    public Disposable fetchSoccerSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        // Reads the soccer season overview by seasonId from soccerSurveyInfoUrl.
        return getApi(RxHttp.get(getBaseUrl()+ soccerSurveyInfoUrl))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data-> deliverSoccerSurveyInfo(callback, data),e->relaySoccerSurveyInfoError(callback, new ErrorInfo(e)));
    }

    //球员
    public Disposable fetchMatchLibBest(String seasonId, int statType, int type, int hostGuestType, ScopeCallback<List<MatchLibBest>> callback) {
        // Query order is type, seasonId, statType, then hostGuestType. getMatchLibBest is the
        // basketball variant without hostGuestType.
        return getApi(RxHttp.get(getBaseUrl()+ bestStatNewUrl))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("hostGuestType", hostGuestType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->deliverMatchLibBest(callback, data),e->relayMatchLibBestError(callback, new ErrorInfo(e)));
    }

    //我的自定义公司
    public Disposable fetchMyBook(ScopeCallback<CusResDataBean> callback) {
        // This shares relayTeamDataTrackingOrMyBookError with the plain branch of fetchTeamDataTracking, so a
        // change to it affects both calls.
        return getApi(RxHttp.get(getBaseUrl()+ myBookQueryUrl))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoBase->callback.onSuccess(infoBase), e->relayTeamDataTrackingOrMyBookError(callback, new ErrorInfo(e)));
    }

    //进球分布
    public Disposable fetchGoalDistribution2(Map<String, String> params, ScopeCallback<GoalDistributeResult> callback) {
        // This shares relayTennisStatOrGoalDistributionError with fetchTennisStat, and both failures end in
        // notifyFailed.
        return getApi(RxHttp.get(getBaseUrl()+ goalDistributeUrl))
                .addAll(params)
                .asResponse(GoalDistributeResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data-> deliverGoalDistributeResult(callback, data),e->relayTennisStatOrGoalDistributionError(callback, new ErrorInfo(e)));
    }

    //足球联赛自定义公司列表
    public Disposable fetchUserBooks(ScopeCallback<List<CusDataBean>> callback) {
        // Reads the user's saved company list. fetchCusData posts to the reset path for the same
        // CusDataBean type, and fetchMyBook reads a third path into CusResDataBean.
        return getApi(RxHttp.get(getBaseUrl()+ queryUserBookUrl))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoBase->callback.onSuccess(infoBase), e->relayUserBooksError(callback, new ErrorInfo(e)));
    }

    //页面底部分数变化历史
    public Disposable fetchHotScoreBottom(Map<String, String> map, ScopeCallback<List<HotScoreBottomData>> callback) {
        // Reads matchBestStatUrl with the caller's map into HotScoreBottomData rows.
        return getApi(RxHttp.get(getBaseUrl()+ matchBestStatUrl))
                .addAll(map)
                .asResponseList(HotScoreBottomData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data-> deliverHotScoreBottom(callback, data),e->relayHotScoreOrLeaguePointsError(callback, new ErrorInfo(e)));
    }

    //筛选搜索
    public Disposable fetchFilteredOds(String dateStr, int status, int hotId, ScopeCallback<FilterOdsAllBean> callback) {
        // status 0 is sent as an empty value and any other status as its decimal text. The bookId
        // value comes from Constants.ScoreSetConstant.Companion.getTimeoutCount() at the moment
        // the request is built.
        return getApi(RxHttp.get(getBaseUrl()+ filterSearchUrl))
                .add("status", status == 0 ? "" : String.valueOf(status))
                .add("date", dateStr)
                .add("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getTimeoutCount()))
                .asResponse(FilterOdsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoBase->callback.onSuccess(infoBase), e->relayOddsError(callback, new ErrorInfo(e)));
    }

    //热门赛事
    public Disposable fetchHotTournaments(ScopeCallback<List<String>> callback) {
        // Reads the hot tournament list as plain strings.
        return getApi(RxHttp.get(getBaseUrl()+ followHotTournamentUrl))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoBase->callback.onSuccess(infoBase), e->relayHotTournamentsError(callback, new ErrorInfo(e)));
    }

    public Disposable fetchPtRecord(Map<String, String> params, ScopeCallback<? super PtRecord> callback) {
        // Sets the io and main-thread schedulers itself and has no lifecycle binding, so the
        // caller owns the Disposable. The wildcard lets a callback typed for any supertype of
        // PtRecord receive the result.
        return getApi(RxHttp.get(getBaseUrl()+ openaiUserRecordUrl))
                .addAll(params)
                .asResponse(PtRecord.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e->relayPtRecordError(callback, new ErrorInfo(e)));
    }

    //策士页等
    public Disposable fetchMatchIndex(String matchId, String pts, Function<String, Map<String, List<MatchIndex>>> toClass, ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        // The pts argument is sent under the key "userId". The caller's toClass converts the text
        // into a map of MatchIndex lists. Unlike fetchMatchIndexes, no odds rewrite is applied
        // here.
        return getApi(RxHttp.get(getBaseUrl()+ matchIndexUrl))
                .add("matchId", matchId)
                .add("userId", pts)
                .asResponse(String.class)
                .map(toClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->notifySuccessMap(callback, data),e->relayMatchIndexError(callback, new ErrorInfo(e)));
    }

    //盘口趋势
    public Disposable fetchMatchOTrend(Map<String, String> params, ScopeCallback<String> callback) {
        // The params go to matchOTrendUrl, and the response text is delivered unchanged.
        return getApi(RxHttp.get(getBaseUrl()+ matchOTrendUrl))
                .addAll(params)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data-> deliverString(callback, data),e->relayMatchOTrendError(callback, new ErrorInfo(e)));
    }

    // 错误回调包装：受检异常原样向上抛出
    public static void relayScopeError1(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        // Each relay below wraps one failure helper in try/catch and rethrows through
        // rethrowUnchecked. A checked exception declared by the helper can thus leave a method
        // that declares none. This one forwards to relayFailure12.
        try {
            relayFailure12(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError2(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Forwards to relayFailure33, which calls onFailed with the code and message
            // unchanged.
            relayFailure33(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError3(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // notifyFailed is the shared failure path used by most relays below, in place of a
            // dedicated helper.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayOddsError(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchFilteredOds.
            reportOddsFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayLifecycleError(final LifecycleCallback callback,
                                           final ErrorInfo errorInfo) {
        try {
            // LifecycleCallback variant. notifyFailed must accept that type as well as
            // ScopeCallback.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relaySoccerSurveyInfoError(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchSoccerSurveyInfo.
            reportSoccerSurveyInfoFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayHotScoreOrLeaguePointsError(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchHotScoreBottom.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * This relay is for ApiCallback users and hands the ErrorInfo to relayApiFailure.
     * relayApiCallbackError uses notifyFailed instead.
     */
    public static void relayToApiFailure(final ApiCallback callback,
                                      final ErrorInfo errorInfo) {
        try {
            relayApiFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayApiCallbackError(final ApiCallback callback,
                                      final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * fetchFootballPlayerTransfer uses this relay, and its failure reaches
     * reportPlayerTransferFailure.
     */
    public static void relayPlayerTransferError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            reportPlayerTransferFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayPlayerAbilityOrClubRankError(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchFootballPlayerAbility.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayMatchIndexError(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchMatchIndex, including an exception thrown by its toClass
            // function.
            reportMatchIndexFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayTeamArchivesOrFifaRankError(final ScopeCallback callback,
                                        final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchTeamArchives.
            reportTeamArchivesOrFifaRankFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError10(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError11(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Forwards to relayFailure23.
            relayFailure23(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayHotTournamentsError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchHotTournaments.
            reportHotTournamentsFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayTeamDataTrackingOrMyBookError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayUserBooksError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchUserBooks.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError15(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError16(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayPtRecordError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchPtRecord. It runs on the main thread chosen by that request's
            // observeOn.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayMatchLibGroupsError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchMatchLibGroups.
            reportMatchLibGroupsFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError19(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayMatchOTrendError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchMatchOTrend.
            reportMatchOTrendFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayTennisMatchEventsError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchTennisMatchEvents.
            reportTennisMatchEventsFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError22(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Forwards to relayFailure27.
            relayFailure27(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayTennisMatchScoreError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchTennisMatchScore.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError24(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Forwards to reportFailureThirteenth.
            reportFailureThirteenth(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayTrendChartError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchTrendChart, including an exception thrown by its toClass
            // function.
            reportTrendChartFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayMatchTipsError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchMatchTips.
            reportMatchTipsFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError27(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayMatchLibBestError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchMatchLibBest.
            reportMatchLibBestFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayFootballRankError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            // Failure path of fetchFootballRank.
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError30(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayTennisStatOrGoalDistributionError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayScopeError32(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            notifyFailed(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void relayFollowedTeamDataTrackingError(final ScopeCallback callback,
                                         final ErrorInfo errorInfo) {
        try {
            reportFollowedTeamDataTrackingFailure(callback, errorInfo);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void terminateScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        // The Forward methods from here on mirror the relays above but rethrow through this file's
        // sneakyThrow instead of rethrowUnchecked. The original Throwable propagates unchanged,
        // and the throw keyword at the call site only tells the compiler the method ends there.
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure2Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure2(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure26Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure26(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This forwarder takes a LifecycleCallback rather than a ScopeCallback. Its parameter type has
     * to stay one that notifyFailed accepts.
     */
    public static void reportLifecycleFailureForward(LifecycleCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relaySuccessOrFailure2Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            // relaySuccessOrFailure2 turns code 200 into onSuccess(null), so this forwarder can
            // report success.
            relaySuccessOrFailure2(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void closeScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure28Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure28(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void handleScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void sendScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void signalScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void yieldScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void emitScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void notifyScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure38Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure38(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relaySuccessOrFailure1Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            // Like relaySuccessOrFailure2Forward, code 200 reaches the callback as onSuccess(null)
            // instead of onFailed.
            relaySuccessOrFailure1(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void haltScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure22Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure22(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure8Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure8(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureSecondForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureSecond(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void pushScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure29Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure29(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void sendScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void publishScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void rejectScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureSixthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureSixth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure45Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure45(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure15Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure15(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure5Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure5(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure11Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure11(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureFifteenthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureFifteenth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void announceScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure16Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure16(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure34Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure34(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure31Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure31(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void terminateScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure44Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure44(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void postScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void abortScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure10Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure10(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure19Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure19(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure36Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure36(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void abortScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure20Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure20(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void logScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureSeventhForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureSeventh(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void returnScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureFifthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureFifth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureNinthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureNinth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure47Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure47(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure43Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure43(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure24Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure24(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure3Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure3(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureTenthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureTenth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure25Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure25(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void haltScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void traceScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void announceScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void yieldScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void notifyScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void handleScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void skipScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void emitScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureFourthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureFourth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure41Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure41(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void passScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure46Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure46(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureTwelfthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureTwelfth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureFirstForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureFirst(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure30Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure30(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure18Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure18(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dropScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure37Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure37(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void skipScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void fireScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void broadcastScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This forwarder takes a LiveDataWrap instead of a callback. Failures from onTennisStatisticsFailed
     * are passed through the same way.
     */
    public static void postNetworkErrorForward(LiveDataWrap liveData, ErrorInfo error) {
        try {
            // The LiveDataWrap receives the error code with the fixed message set by
            // onTennisStatisticsFailed, not error.getErrorMsg().
            onTennisStatisticsFailed(liveData, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure21Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure21(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureEighthForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureEighth(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure7Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure7(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure13Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure13(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This forwarder takes an ApiCallback, not a ScopeCallback. It must stay a parameter
     * type that notifyFailed accepts.
     */
    public static void reportApiFailureForward(ApiCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure40Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure40(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relayFailure42Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relayFailure42(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void reportFailureEleventhForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureEleventh(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // At each call written as throw sneakyThrow(thrown), E is inferred as RuntimeException.
        // The cast is unchecked, so at runtime the original Throwable, checked or not, is thrown
        // as is. The method never returns normally.
        throw (E) thrown;
    }
}
