package com.mitebex.mobile1.baselib.api;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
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
import com.mitebex.mobile1.baselib.data.match.SearchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntity;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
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
import com.mitebex.mobile1.score.utils.YPanTransformation;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import rxhttp.wrapper.utils.GsonUtil;

public class MatchHttpApi extends BaseHttpApi {
    /**
     * Both URLs are fixed once when the class is loaded. A later change to baseUrl is not
     * reflected here.
     */
    private static final String seasonsUrl = MatchHttpApi.baseUrl + "/v4/league/seasons";
    /**
     * This URL is built from a different prefix than seasonsUrl, so it can reach a different host
     * or path root.
     */
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";

    /**
     * One Gson instance is shared by all parsing methods of this object, including the IO-thread
     * parse in parsePhrasesAsync.
     */
    private Gson gson = new Gson();

    /**
     * Failure handlers like this one pass the code and message through unchanged, and every
     * failure path follows the same shape except onTennisStatisticsFailed.
     */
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
        // Keys "0" to "6" are read in that fixed order, and absent keys are skipped. List position
        // therefore equals the key only when no lower key is missing. Keys above "6" are ignored.
        // Invalid JSON throws here, before wrap is touched.
        JSONObject object = new JSONObject(response);

        List<TennisMatchStatisticsBean> list = new LinkedList<>();
        if(object.has("0")){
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
        wrap.setSuccess(list);
    }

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
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            fetchEventPhrases(typeTemp, callback, 2);
        }
    }

    /**
     * The error code is kept, but the server message is replaced with a fixed prompt, so the
     * caller never sees the original text.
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
     * An empty or null response is delivered as onSuccess(null), not as a failure, so the success
     * handler must accept null.
     */
    private static void onPtMatchLoaded(ScopeCallback callback, String response) throws Exception {
        if(!TextUtils.isEmpty(response)) {
            callback.onSuccess((PtMatchBean) GsonUtil.fromJson(response, PtMatchBean.class));
        }else{
            callback.onSuccess(null);
        }
    }

    private static void onCoachInfoLoaded(ScopeCallback callback, FootballCoachInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onScheduleListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * Gson parses into a raw List on the IO thread, so elements are untyped (maps, Double,
     * String). The callback runs on the UI thread, so callers may touch views directly.
     */
    private void parsePhrasesAsync(ScopeCallback callback, int type, String response) throws Exception {
        // 在子线程解析，回到主线程回调
        RxJavaUtils.c(new RxAsyncTask<String, List>(response) {
            @Override
            public List doInIOThread(String json) {
                return gson.fromJson(json, List.class);
            }

            @Override
            public void doInUIThread(List list) {
                callback.onSuccess(list);
            }
        });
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

    private static void onRawResponseLoaded(ScopeCallback callback, String response) throws Exception {
        callback.onSuccess(response);
    }

    private static void onPlayerInfoLoaded(ScopeCallback callback, FootballPlayerInfoDetail detail) throws Exception {
        callback.onSuccess(detail);
    }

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
     * Case-insensitive highlight of every character of matchStr wherever it occurs in targetStr.
     * It works per character, not per substring. An empty targetStr gives an empty builder, and an
     * empty matchStr gives targetStr with no spans. Example: target "Real Madrid" and match "rm"
     * give the set {"R","M"}, so spans cover index 0 ("R"), 8 ("r") and 5 ("M").
     */
    private static SpannableStringBuilder highlightMatches(String targetStr, String matchStr) {
        if (TextUtils.isEmpty(targetStr)) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(targetStr);
        if (TextUtils.isEmpty(matchStr)) {
            return sp;
        }

        char[] chars = matchStr.toCharArray();

        // The set holds upper-cased single characters, so "aA" or "aa" yields one pattern and each
        // character is searched only once. Set iteration order is not fixed, but every span uses
        // the same color, so the result does not depend on it.
        HashSet<String> listChar = new HashSet<>();
        for (int i = 0, size = chars.length; i < size; i++) {
            listChar.add(("" + chars[i]).toUpperCase());
        }


        Iterator<String> it = listChar.iterator();
        int color = 0;
        while (it.hasNext()) {
            String s = it.next();
            // Pattern.quote keeps characters such as "." or "(" from being read as regex syntax.
            // The "(?i)" flag restores the lower-case hits that the upper-casing above would
            // otherwise miss.
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(s));
            Matcher matcher = pattern.matcher(targetStr);
            while (matcher.find()) {
                // The theme color is read per hit inside the try, so a failed skin lookup or span
                // call skips only that hit and the loop goes on with the rest.
                try {
                    color = SkinCompatResources.h().b(R.color.color_theme_color);
                    sp.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sp;
    }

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

    private static void onLiveSearchLoaded(ScopeCallback callback, LiveSearch search) throws Exception {
        callback.onSuccess(search);
    }

    private static void onApiRequestFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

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
     * This is the only success path that accepts a null callback. The result is dropped without
     * notice, for example when no one is listening any more.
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
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || ((MatchTeamInfo) history.getMatches().get(i)).getRateDetail() == null) continue;
            if(((MatchTeamInfo) history.getMatches().get(i)).getRateDetail().get_$1() == null) continue;

            MatchTeamInfo.WfBean wfBean = ((MatchTeamInfo) history.getMatches().get(i)).getRateDetail().get_$1();
            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.formatHandicap(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.formatHandicap(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    private static void onSeasonListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onLineupListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onMatchItemLoaded(ScopeCallback callback, MatchItemBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    /**
     * A null callback is ignored here as well, matching onLifecycleListLoaded.
     */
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

    private static void onLeaguePointsLoaded(ScopeCallback callback, LeaguePointGroup group) throws Exception {
        callback.onSuccess(group);
    }

    /**
     * Same in-place handicap rewrite as onAnalysisHistoryLoaded, with the same type id set and the
     * same null skips.
     */
    private static void onHistoryLoaded(ScopeCallback callback, AnalysisHistory history) throws Exception {
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || ((MatchTeamInfo) history.getMatches().get(i)).getRateDetail() == null) continue;
            if(((MatchTeamInfo) history.getMatches().get(i)).getRateDetail().get_$1() == null) continue;

            MatchTeamInfo.WfBean wfBean = ((MatchTeamInfo) history.getMatches().get(i)).getRateDetail().get_$1();
            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.formatHandicap(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.formatHandicap(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    private static void onJudgeInfoLoaded(ScopeCallback callback, FootballJudgeInfo info) throws Exception {
        callback.onSuccess(info);
    }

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
     * Same in-place handicap rewrite as onAnalysisHistoryLoaded. If the type id set changes,
     * change every copy together, or the screens will disagree.
     */
    private static void onRateHistoryLoaded(ScopeCallback callback, AnalysisHistory history) throws Exception {
        for(int i = 0; i < history.getMatches().size(); i ++){
            if(history.getMatches().get(i) == null || ((MatchTeamInfo) history.getMatches().get(i)).getRateDetail() == null) continue;
            if(((MatchTeamInfo) history.getMatches().get(i)).getRateDetail().get_$1() == null) continue;

            MatchTeamInfo.WfBean wfBean = ((MatchTeamInfo) history.getMatches().get(i)).getRateDetail().get_$1();
            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.formatHandicap(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.formatHandicap(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    private static void onGoalInfoLoaded(ScopeCallback callback, BaseGoalInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onJudgeDetailFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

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

    private static void onTeamHistoryGroupLoaded(ScopeCallback callback, MatchAnchorGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onTennisStatFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTextResponseLoaded(ScopeCallback callback, String response) throws Exception {
        callback.onSuccess(response);
    }

    private static void onHistoryWithRateFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Same handicap rewrite for the football history. Each match element is cast to MatchTeamInfo,
     * so any other element type throws ClassCastException.
     */
    private static void onFbHistoryLoaded(ScopeCallback callback, AnalysisFbHistory mAnalysis) throws Exception {
        for(int i = 0; i < mAnalysis.getMatches().size(); i ++){
            if(mAnalysis.getMatches().get(i) == null || ((MatchTeamInfo) mAnalysis.getMatches().get(i)).getRateDetail() == null) continue;
            if(((MatchTeamInfo) mAnalysis.getMatches().get(i)).getRateDetail().get_$1() == null) continue;
            MatchTeamInfo.WfBean wfBean = ((MatchTeamInfo) mAnalysis.getMatches().get(i)).getRateDetail().get_$1();

            if(wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132){
                wfBean.setOvalueNum(YPanTransformation.formatHandicap(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.formatHandicap(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(mAnalysis);
    }

    private static void onTeamHistoryGroupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 按 "1" ~ "99" 的键把各组列表解析进有序的 map
     */
    private void parseGroupedLists(ScopeCallback callback, String response) throws Exception {
        JSONObject object = new JSONObject(response);
        Map<String, List> map = new LinkedTreeMap<>();
        for (int i = 1; i < 100; i++) {
            if (object.has("" + i)) {
                // Elements are parsed as List<Object>, so nested JSON objects come back as Gson
                // maps and numbers as Double, not as typed beans.
                List list = gson.fromJson(object.getString("" + i), new TypeToken<List<Object>>() {
                }.getType());
                map.put("" + i, list);
            }
        }
        callback.onSuccess(map);
    }

    private static void onTextResponseFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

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
        if (originalData == null || recordEntities == null) {
            return;
        }

        for (SearchScheduleListItemBean itemEntity : originalData) {
            if (itemEntity == null) {
                continue;
            }

            MatchListItemEntity fItemEntity = recordEntities.get(itemEntity.getMatchId());
            if (fItemEntity != null) {
                copyTeamNames(fItemEntity, itemEntity);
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

    private static void onTennisScoreLoaded(ScopeCallback callback, TennisMatchScore score) throws Exception {
        callback.onSuccess(score);
    }

    private static void onOddsCompanyListFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLineupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onBaseballScoreLoaded(ScopeCallback callback, BaseballAllScore score) throws Exception {
        callback.onSuccess(score);
    }

    private static void onCornerInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTeamHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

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
}
