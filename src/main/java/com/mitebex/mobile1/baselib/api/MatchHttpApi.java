package com.mitebex.mobile1.baselib.api;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.data.match.SearchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntity;
import com.mitebex.mobile1.common.api.BaseHttpApi;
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

/**
 * Holds the endpoint URLs of the score service plus static helpers that shape odds data and
 * forward results or errors to a ScopeCallback. Most URLs join StringChartEncrypt.url_qiu with
 * "-score", which is the same prefix as baseUrl.
 */
public class MatchHttpApi extends BaseHttpApi {

    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";

    /**
     * Must stay above every field that uses it, because Java rejects a forward reference by simple
     * name in a static field initializer.
     */
    static final String baseUrl = StringChartEncrypt.url_qiu + "-score";
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String teamIntegralRankUrl = StringChartEncrypt.url_qiu + "-score/v4/team/teamIntegralRank";
    /**
     * Not final, unlike most URLs here, so it can be reassigned at runtime and readers get
     * whatever was last set.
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
    private static final String integralRankUrl2 = baseUrl + "/web/index/soccer/integralRank";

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
     * Built from url_qiu plus "-score" directly, so it is the same as baseUrl + "/v9/filter".
     */
    private static final String filterUrl = StringChartEncrypt.url_qiu + "-score/v9/filter";
    private static final String matchEventProgressBarUrl = baseUrl + "/v8/queryMatchEventProgressBar";
    /**
     * Same route name as matchEventProgressBarUrl but under v9 instead of v8; the two are separate
     * endpoints.
     */
    private static final String queryMatchEventProgressBarUrl = StringChartEncrypt.url_qiu + "-score/v9/queryMatchEventProgressBar";
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    // 统计
    private static final String soccerContrastUrl = baseUrl + "/v5/match/contrast/soccer";
    //入球详情
    private static final String soccerEventsUrl = baseUrl + "/soccer/match/events";
    private static final String baseballScoreUrl = baseUrl + "/v5/match/baseball/score";
    // 网球统计
    private static final String tennisContrastUrl = baseUrl + "/v5/match/contrast/tennis";
    private static final String tennisContrastStatUrl = baseUrl + "/v5/match/contrast/tennis/stat";
    private static final String tennisContrastStatV6Url = baseUrl + "/v6/match/contrast/tennis/stat";
    //事件
    private static final String tennisEventUrl = baseUrl + "/match/tennis/event";
    //统计
    public static final String tennisContrastStaticsUrl = baseUrl + "/match/contrast/tennis/statics";
    // 阵容
    private static final String soccerLineupNewUrl = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";
    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";

    // 篮球统计信息
    private static final String basketballTeamStatUrl = baseUrl + "/v7/queryBasketballTeamStat";
    private static final String basketballPlayerStatDetailUrl = baseUrl + "/v9/info/match/player/stat/detail";

    // 直播短句
    private static final String matchPhraseUrl = baseUrl + "/v7/queryMatchPhrase";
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
     * Uses "%S", so String.format puts the argument in upper case: "ab12" becomes "AB12", while a
     * numeric id is unchanged. tipsUrl uses "%s" and keeps the case.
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
     * getOdsLog is joined right after "/v5" with no slash, so it has to supply its own leading
     * separator.
     */
    public static final String oddsLogUrl = baseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    public static final String myBookQueryUrl = StringChartEncrypt.url_qiu + "-score/query/my/book";
    public static final String updateUserBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";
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

    private static final String soccerRoundSelectUrl = baseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = baseUrl + "/data/bank/basketball/schedule/round/select";
    private static final String soccerRoundDetailUrl = baseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = baseUrl + "/data/bank/basketball/schedule/round/detail";


    // 关注热门赛事接口
    private static final String addFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";

    // 取消关注热门赛事接口
    private static final String removeFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";

    //北单数据分析
    private static final String dataStatUrl = baseUrl + "/v11/dataStat";

    private static final String dataStatTypeUrl = baseUrl + "/v10/dataStat/type";

    private static final String soccerDataStatUrl = baseUrl + "/data/bank/soccer/data/stat";

    private static final String soccerDataTypeUrl = baseUrl + "/data/bank/soccer/data/type";

    private static final String soccerInfoValueRankUrl = baseUrl + "/data/bank/soccer/info/valueRank";

    private static final String soccerFifaRankUrl = baseUrl + "/data/bank/soccer/info/fifaRank";

    /**
     * Gives the same path as seasonExtendUrl.
     */
    private static final String soccerSeasonExtendStatUrl = baseUrl + "/data/bank/soccer/season/extend";//足球当前赛季概况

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
     * This path uses "V10" with a capital V, unlike the "v10" routes elsewhere; the two are
     * different strings.
     */
    private static final String surveyInfoV10Url = StringChartEncrypt.url_qiu + "-score/V10/survey/info";

    /**
     * 全部赛事（数据统计）
     */
    private static final String surveyStatUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";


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
     * Uses the "-support" prefix instead of "-score", so it cannot be built from baseUrl.
     */
    private static final String emulatorLiveDataReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";


    private static final String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    private static final String soccerSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    private static final String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";

    private static final String basketballSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";

    private static final String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    private static final String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";

    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";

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
     * Not final, so it can be reassigned at runtime.
     */
    public static String halfFullAnalyzeUrl = baseUrl + "/match/soccer/analyze/halfFull";

    public static String basketballAnalyzeHalfFullStatUrl = baseUrl + "/match/basketball/analyze/halfFullStat";

    /**
     * The "%s" is filled with String.format. This and aiMatchReadUrl are not final.
     */
    public static String openaiMatchesUrl = baseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s";

    public static String aiMatchReadUrl = baseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s/read";
    // AI问达
    public static final String aiMatchUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/v3/%s";
    // AI问达记录
    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";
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
     * Copies the host and guest full names from tmp onto entity. If either side is null, nothing
     * happens. Entity is only changed when both carry the same matchId.
     */
    public static void copyTeamNames(MatchListItemEntity tmp, SearchScheduleListItemBean entity) {
        if (tmp != null && entity != null) {
            // Different matches leave entity untouched, so a stale item cannot overwrite another
            // match's names.
            if (tmp.matchId != entity.matchId) {
                return;
            }
            entity.guestTeamFullName = tmp.getGuestTeamFullName();
            entity.hostTeamFullName = tmp.getHostTeamFullName();
        }
    }

    /**
     * Rewrites the handicap values in data in place and returns the same object. type must not be
     * null, because it is compared with type.equals. A null data, a null list or an empty list is
     * returned as is, with no conversion.
     */
    private static IndexHistoryData convertIndexHistory(String type, IndexHistoryData data) throws Exception {
        if (data == null || data.list == null || data.list.isEmpty()) {
            return data;
        }

        // Only the first item gets the link back to the whole history; later items do not.
        IndexHistoryItem indexHistoryItem0 = data.list.get(0);
        if (indexHistoryItem0 != null) {
            indexHistoryItem0.setIndexHistory(data);
        }

        // 亚盘
        if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
            // The header value is converted for types "1", "121", "13" and "132". The per-item
            // ovalue below is converted only for type "1", so for the other three only valuex
            // changes.
            data.setValuex(YPanTransformation.convertHandicap(data.getValuex()));
        }
        // Null entries are skipped rather than removed, so list size and positions stay as
        // received.
        for (int i = 0; i < data.list.size(); i++) {
            IndexHistoryItem indexHistoryItem = data.list.get(i);
            if (indexHistoryItem == null) {
                continue;
            }
            // Each item is converted once per call. Running this twice on the same data converts
            // the values again.
            if (type.equals("1")) {
                indexHistoryItem.setOvalue(YPanTransformation.convertHandicap(indexHistoryItem.getOvalue()));
            }
        }
        return data;
    }

    /**
     * Passes the map to onSuccess unchanged. callback must not be null.
     */
    private static void notifySuccessMap(ScopeCallback callback, Map map) throws Exception {
        callback.onSuccess(map);
    }

    /**
     * Same as notifySuccessListSecond; both forward the list without changes.
     */
    private static void notifySuccessListFirst(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void notifySuccessListSecond(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * Converts the Asian handicap fields of each MatchIndex before the callback sees the list, so
     * onSuccess gets the converted values.
     */
    private static void notifySuccessMatchIndexList(ScopeCallback callback, List list) throws Exception {
        // 亚盘
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Every element must be a MatchIndex. Any other type throws ClassCastException, and a
            // null element throws NullPointerException on getTypeId.
            MatchIndex matchIndex = (MatchIndex) list.get(i);
            // Only type ids "1" and "121" are converted here. "13" and "132", which
            // convertIndexHistory handles, are left as received. getTypeId must not return null.
            if (matchIndex.getTypeId().equals("1") || matchIndex.getTypeId().equals("121")) {
                // Both the current and the initial slash values are converted, so the pair stays
                // in the same notation.
                matchIndex.setOvalueSlash(YPanTransformation.convertHandicap(matchIndex.getOvalueSlash()));
                matchIndex.setOvalue0Slash(YPanTransformation.convertHandicap(matchIndex.getOvalue0Slash()));
            }
        }
        // If a conversion throws, the callback is never called and the exception reaches the
        // caller through the throws clause.
        callback.onSuccess(list);
    }

    private static void notifySuccessBasketballStatic(ScopeCallback callback, BasketballStatic basketballStatic) throws Exception {
        callback.onSuccess(basketballStatic);
    }

    private static void notifySuccessString(ScopeCallback callback, String string) throws Exception {
        callback.onSuccess(string);
    }

    private static void notifySuccessIndexHistory(ScopeCallback callback, IndexHistoryData indexHistoryData) throws Exception {
        callback.onSuccess(indexHistoryData);
    }

    private static void notifySuccessLineup(ScopeCallback callback, MatchLineup matchLineups) throws Exception {
        callback.onSuccess(matchLineups);
    }

    /**
     * All reportFailure helpers behave the same: they pass the code and message from errorInfo to
     * onFailed. errorInfo and callback must not be null.
     */
    private static void reportFailureFirst(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureSecond(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureThird(ScopeCallback callback, ErrorInfo errorInfo)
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

    private static void reportFailureThirteenth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureFourteenth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailureFifteenth(ScopeCallback callback, ErrorInfo errorInfo)
            throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

}
