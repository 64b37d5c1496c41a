package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

// Endpoint URL constants and forwarding methods that pass callbacks and error info on.
// Members used here, declared in other parts of the class:
//   static final String baseUrl
//   private static void reportFailureFirst(ScopeCallback callback, ErrorInfo info) throws Exception
//   private static void reportFailureSecond(ScopeCallback callback, ErrorInfo info) throws Exception
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Every URL below is built once, when the class is initialized, by plain string concatenation.
     * baseUrl and StringChartEncrypt.url_qiu are read at that moment, so a later change to either
     * is not reflected in any of these fields.
     */
    private static final String integralRankUrl2 = baseUrl + "/web/index/soccer/integralRank";


    private static final String basketballContrastUrl = baseUrl + "/v6/match/contrast/basketball";
    private static final String basketballScoreDiffUrl = baseUrl + "/query/score/diff/basketball";
    /**
     * %S is the upper-case form of the String.format conversion, so the argument is upper-cased
     * before it is inserted. For example, formatting with "ab" ends the path in
     * "/v1/tips/list/AB". Changing it to %s would send the value in its original case.
     */
    public static final String tipsListUrl = baseUrl + "/v1/tips/list/%S";

    public static final String teamSeasonStatWithMatchIdUrl = baseUrl + "/v9/queryTeamSeasonStat4ListWithMatchId";
    public static final String teamSeasonStatListUrl = baseUrl + "/v9/queryTeamSeasonStat4List";

    public static final String teamUpcomingUrl = baseUrl + "/v4/team/uncoming3";

    public static final String matchLeagueRankUrl = baseUrl + "/v8/queryMatchLeagueRank";

    public static final String goalStatUrl = baseUrl + "/v9/queryGoalStat";

    public static final String correctScoreStatUrl = baseUrl + "/v9/queryCorrectScoreStat";

    /**
     * url_qiu is joined directly to "-score" with no slash, so the suffix extends the last segment
     * of url_qiu rather than adding a new one. With url_qiu as "A", the result is
     * "A-score/v10/match/bestStat". The other url_qiu-based fields follow the same rule.
     */
    public static final String matchBestStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";

    public static final String matchQuarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";

    public static final String basketballLeagueRankUrl = baseUrl + "/v8/queryMatchLeagueRank/basketball";
    /**
     * getOdsLog is appended right after "/v5" with nothing in between, so any separator between
     * them must come from getOdsLog itself.
     */
    public static final String oddsLogUrl = baseUrl + "/v5" + StringChartEncrypt.getOdsLog;

    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";

    private static final String soccerSeasonExtendStatUrl = baseUrl + "/data/bank/soccer/season/extend";
    private static final String basketballSeasonExtendUrl = baseUrl + "/data/bank/basketball/season/extend";
    private static final String clubRankSelectUrl = baseUrl + "/data/bank/soccer/worldRank/clubRank/select";
    private static final String countryRankUrl = baseUrl + "/data/bank/soccer/worldRank/countryRank";
    /**
     * This path uses an upper-case "V10", while its neighbours use "v10". URI paths compare
     * case-sensitively, so normalizing the case would point at a different path.
     */
    private static final String surveyInfoV10Url = StringChartEncrypt.url_qiu + "-score/V10/survey/info";
    private static final String surveyBestUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/best";
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";

    public static  final  String appMatchListPeriodUrl  = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";

    public static final String appMatchListOUrl  = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/o";

    public static final String appMatchListInfoUrl  = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";

    public static final String appMatchFollowEventsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";

    public static final String appSearchMatchUrl = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";

    public static final String matchPushSetListUrl = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";

    public static final String appLeagueListUrl = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";

    /**
     * This one joins with "-support" instead of "-score", so it resolves under a different prefix
     * from every other url_qiu-based field here.
     */
    private static final String emulatorLiveDataReportUrl  = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";

    public static final String basketballTeamPlayerDataStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/player/data/stat";

    public static final String basketballTeamLineupPlayerUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/lineup/player";

    public static final String basketballPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";

    public static final String soccerPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";

    public static final String basketballPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    public static final String basketballCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    public static final String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";
    public static final String soccerPlayerRecentMatchUrl = StringChartEncrypt.url_qiu +"-score/app/data/bank/soccer/player/recent/match";
    public static final String soccerPlayerAbilityUrl = StringChartEncrypt.url_qiu +"-score/app/data/bank/soccer/player/ability";
    public static final String soccerPlayerTransferUrl2 = StringChartEncrypt.url_qiu +"-score/app/data/bank/soccer/player/transfer";

    /**
     * Not final, unlike most fields here, so it can be reassigned at runtime. Each reader gets
     * whatever value it holds at the moment of use.
     */
    public static String basketballAnalyzeHalfFullStatUrl = baseUrl + "/match/basketball/analyze/halfFullStat";
    /**
     * pts is spliced in as literal text, and the trailing %s is filled later by String.format. Any
     * '%' inside pts or baseUrl would also be read by String.format as a conversion. Like the
     * field above, this one is not final.
     */
    public static String aiMatchReadUrl = baseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s/read";
    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";
    public static final String matchesByIdsUrl = StringChartEncrypt.url_qiu + "-score/v10/queryMatchByIds";

    public static  final String attentionReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";


    public static  final String reportReserveMatchUrl= StringChartEncrypt.url_qiu + "-score/app/report/reserve/match";

    public static final  String basketballBestTypeUrl= StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";

    /**
     * Every ...Forward method below has this same shape. It calls the like-named target with its
     * arguments unchanged and lets any Throwable, checked or unchecked, leave as the same object.
     * Nothing is wrapped, logged or swallowed, so callers see the original type, message and stack
     * trace. If the target returns normally, the forwarder returns normally too. Null arguments
     * are passed straight through, with no check here.
     */
    public static void terminateScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            terminateScopeError(callback, error);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword in front of it only tells the compiler
            // this path ends, so the catch block cannot fall through.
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
     * to keep matching that of reportLifecycleFailure.
     */
    public static void reportLifecycleFailureForward(LifecycleCallback callback, ErrorInfo error) {
        try {
            reportLifecycleFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void relaySuccessOrFailure2Forward(ScopeCallback callback, ErrorInfo error) {
        try {
            relaySuccessOrFailure2(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void closeScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            closeScopeError(callback, error);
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
            handleScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void sendScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            sendScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void signalScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            signalScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void yieldScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            yieldScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void emitScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            emitScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void notifyScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyScopeError(callback, error);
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
            relaySuccessOrFailure1(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void haltScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            haltScopeError(callback, error);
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
            dispatchScopeError(callback, error);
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

    /**
     * reportFailureSecond is private and declared throws Exception. This public wrapper lets code
     * outside the class call it with no try block or throws clause. Its checked exceptions still
     * reach the caller at runtime, so a caller relying on the missing throws clause can still
     * receive them.
     */
    public static void reportFailureSecondForward(ScopeCallback callback, ErrorInfo error) {
        try {
            reportFailureSecond(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void pushScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            pushScopeError(callback, error);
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
            sendScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void publishScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            publishScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void rejectScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            rejectScopeFailure(callback, error);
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
            announceScopeError(callback, error);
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
            terminateScopeFailure(callback, error);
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
            postScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void abortScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            abortScopeFailure(callback, error);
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
            reportScopeError(callback, error);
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
            abortScopeError(callback, error);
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
            logScopeError(callback, error);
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
            returnScopeError(callback, error);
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
            haltScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void traceScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            traceScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void announceScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            announceScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void yieldScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            yieldScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void notifyScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            notifyScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void handleScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            handleScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void skipScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            skipScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void emitScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            emitScopeError(callback, error);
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
            passScopeError(callback, error);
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

    /**
     * reportFailureFirst is private and declared throws Exception. As with
     * reportFailureSecondForward, its checked exceptions pass through this wrapper undeclared.
     */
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
            dropScopeFailure(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailureForward(ScopeCallback callback, ErrorInfo error) {
        try {
            dispatchScopeFailure(callback, error);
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
            skipScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void fireScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            fireScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void broadcastScopeErrorForward(ScopeCallback callback, ErrorInfo error) {
        try {
            broadcastScopeError(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This forwarder takes a LiveDataWrap instead of a callback. Failures from postNetworkError
     * are passed through the same way.
     */
    public static void postNetworkErrorForward(LiveDataWrap liveData, ErrorInfo error) {
        try {
            postNetworkError(liveData, error);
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
     * This forwarder takes an ApiCallback, not a ScopeCallback. It must keep matching the
     * parameter type of reportApiFailure.
     */
    public static void reportApiFailureForward(ApiCallback callback, ErrorInfo error) {
        try {
            reportApiFailure(callback, error);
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
            reportScopeFailure(callback, error);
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
        // The cast to the type variable is unchecked and erased to Throwable, so it cannot fail,
        // and the object thrown is exactly the one passed in. At the call sites E has no other
        // bound, so Java infers it as RuntimeException. That is why the forwarders need no throws
        // clause. The RuntimeException return type is never actually produced; it only allows
        // callers to write "throw sneakyThrow(...)".
        throw (E) thrown;
    }
}
