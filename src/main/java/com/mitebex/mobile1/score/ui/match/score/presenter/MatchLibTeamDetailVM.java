/*
 * Loads every part of a team detail screen and exposes each result through its own LiveDataWrap
 * field for the screen to observe. Each load method builds a parameter map, usually teamId plus
 * the season string under the key seasonIdArray. It picks an endpoint, rewriting it through
 * toBasketballUrl when type is 2, and passes the map, URL, target field and element class to the
 * inherited getEntity or getEntityList. loadScheduleMatches passes success and error functions
 * instead of a target field, and loadRateData returns its result through a caller-supplied
 * callback. No load method depends on another having run first.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.Coach;
import com.mitebex.mobile1.baselib.api.data.LineupPlayer;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamBaseInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamTabSelect;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.api.data.PlayerTransfer;
import com.mitebex.mobile1.baselib.api.data.PlayerTransferSurvery;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatch;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyDigital;
import com.mitebex.mobile1.baselib.api.data.TeamBasketSurveyInfo;
import com.mitebex.mobile1.baselib.api.data.TeamData;
import com.mitebex.mobile1.baselib.api.data.TeamDataBasketPlayer;
import com.mitebex.mobile1.baselib.api.data.TeamDataPlayer;
import com.mitebex.mobile1.baselib.api.data.TeamSoccerSurveyInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import rxhttp.wrapper.entity.ErrorInfo;

/**
 * @className: MatchLibTeamDetailVM
 * @packageName: com.mitebex.mobile1.score.ui.match.score.presenter
 * @description: 获取球队详情的数据
 */
public class MatchLibTeamDetailVM extends BaseViewModel {
    /**
     * Used only by loadRateData; every other request goes through the inherited helpers.
     */
    private MatchHttpApi api = new MatchHttpApi();

    public MatchLibTeamDetailVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fm) {
        super(application);
    }

    // 时间下拉框
    public LiveDataWrap<List<MatchLibTeamSeason>> seasons = new LiveDataWrap<>();
    public LiveDataWrap<MatchLibTeamBaseInfo> baseInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPlanBean>> matchPlans = new LiveDataWrap<>();
    
    /**
     * isFollow describes the current state, so true cancels the appointment and false adds one;
     * the answer goes to the callback, not to any field here.
     */
    public void loadRateData(boolean isFollow, String seasonId,
                             LifecycleCallback<String> callback) {
        if (isFollow) {
            api.cancelAppointment(seasonId, callback);
        } else {
            api.addAppointment(seasonId, callback);
        }
    }
    
    /**
     * seasonId is sent unchanged under the key seasonIdArray; with type 2 the soccer path in the
     * URL is swapped for the basketball path before the request.
     */
    public void loadMatchPlans(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntityList(param, toBasketballUrl(MatchHttpApi.soccerTeamSurveyScheduleUrl, type),
                matchPlans, MatchPlanBean.class);
    }

    public LiveDataWrap<SoccerSurveyDigital> surveyDigital = new LiveDataWrap<>();
    public LiveDataWrap<TeamSoccerSurveyInfo> teamSurveyInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamTabSelect>> tabSelects = new LiveDataWrap<>();
    public void loadTabSelects(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntityList(param, toBasketballUrl(MatchHttpApi.soccerTeamTabSelectUrl, type),
                tabSelects, MatchLibTeamTabSelect.class);
    }
    
    /**
     * Sends teamId and sportType to the unfollow endpoint, while postTeamSportAlt sends the same
     * body to the follow endpoint; neither writes any LiveDataWrap here.
     */
    public void postTeamSport(int teamId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("sportType", type);
        post(param, toBasketballUrl(MatchHttpApi.teamUnFollowUrl, type));
    }
    
    /**
     * Fetches one object rather than a list, so it uses getEntity and fills surveyDigital.
     */
    public void loadSurveyDigital(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntity(param, toBasketballUrl(MatchHttpApi.teamSurveyDigitalUrl, type),
                surveyDigital, SoccerSurveyDigital.class);
    }
    
    public void postTeamSportAlt(int teamId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("sportType", type);
        post(param, toBasketballUrl(MatchHttpApi.teamFollowUrl, type));
    }

    public LiveDataWrap<List<ScheduleMatch>> scheduleMatches = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransfer> playerTransfer = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransferSurvery> playerTransferSurvey = new LiveDataWrap<>();
    public LiveDataWrap<List<Integer>> playerIds = new LiveDataWrap<>();
    public LiveDataWrap<TeamData> teamData = new LiveDataWrap<>();
    public LiveDataWrap<TeamBasketSurveyInfo> basketSurveyInfo = new LiveDataWrap<>();

    public LiveDataWrap<List<TeamDataPlayer>> teamPlayers = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataBasketPlayer>> basketPlayers = new LiveDataWrap<>();


    public LiveDataWrap<Coach> coach = new LiveDataWrap<>();
    public LiveDataWrap<List<LineupPlayer>> lineupPlayers = new LiveDataWrap<>();


    public LiveDataWrap<List<MatchLibTeamSeason>> secondarySeasons = new LiveDataWrap<>();

    /**
     * The URL is used as is, not passed through toBasketballUrl, so every type value hits the same
     * endpoint.
     */
    public void loadLineupSubstitutes(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntityList(param, MatchHttpApi.basketballTeamSurveyPlayerLineupUrl,
                lineupSubstitutes, LineupPlayer.class);
    }
    /**
     * Declared after the method that fills it; Java initializes all fields at construction, before
     * any load method can run.
     */
    public LiveDataWrap<List<LineupPlayer>> lineupSubstitutes = new LiveDataWrap<>();
    public LiveDataWrap<Integer> countResult = new LiveDataWrap<>();
    /**
     * Reads a single Integer from the lineup size endpoint into countResult, with the same
     * parameters as loadLineupSubstitutes.
     */
    public void loadCount(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntity(param, MatchHttpApi.basketballTeamSurveyPlayerLineupSizeUrl,
                countResult, Integer.class);
    }

    /**
     * Sends only teamId, because base info is not tied to a season.
     */
    public void loadBaseInfo(int teamId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        getEntity(param, toBasketballUrl(MatchHttpApi.teamBaseInfoUrl, type),
                baseInfo, MatchLibTeamBaseInfo.class);
    }

    public void loadCoach(int teamId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        getEntity(param, toBasketballUrl(MatchHttpApi.teamLineupCoachUrl, type),
                coach, Coach.class);
    }

    /**
     * Takes no type and applies no URL rewrite, so only the endpoint written in MatchHttpApi is
     * ever called.
     */
    public void loadTeamPlayers(int teamId, String seasonId) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntityList(param, MatchHttpApi.basketballTeamPlayerDataStatUrl,
                teamPlayers, TeamDataPlayer.class);
    }
    
    /**
     * Like loadTeamPlayers, calls a fixed endpoint with no type parameter; the result fills
     * basketPlayers.
     */
    public void loadBasketPlayers(int teamId, String seasonId) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntityList(param, MatchHttpApi.basketballTeamLineupPlayerUrl,
                basketPlayers, TeamDataBasketPlayer.class);
    }

    public void loadLineupPlayers(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntityList(param, toBasketballUrl(MatchHttpApi.teamLineupPlayerUrl, type),
                lineupPlayers, LineupPlayer.class);
    }

    /**
     * Each element of the response list is parsed as an Integer into playerIds; only teamId is
     * sent.
     */
    public void loadPlayerIds(int teamId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        getEntityList(param, toBasketballUrl(MatchHttpApi.teamAddendumPlayerTransferSelectUrl, type),
                playerIds, Integer.class);
    }

    /**
     * year is sent as an int here, but loadPlayerTransferSurvey sends it as a String.
     */
    public void loadPlayerTransfer(int teamId, int year, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("year", year);
        getEntity(param, toBasketballUrl(MatchHttpApi.teamAddendumPlayerTransferUrl, type),
                playerTransfer, PlayerTransfer.class);
    }

    public void loadPlayerTransferSurvey(int teamId, String year, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("year", year);
        getEntity(param, toBasketballUrl(MatchHttpApi.soccerPlayerTransferUrl, type),
                playerTransferSurvey, PlayerTransferSurvery.class);
    }

    /**
     * Writes each match's two rate strings back through their own setters so that any handling in
     * those setters applies, then publishes the list. The Integer return only satisfies the
     * Function1 type and is always null.
     */
    private Integer processScheduleMatches(List<ScheduleMatch> entity) {
        for (int index = 0; index < entity.size(); index++) {
            entity.get(index).setAsiaRate2ndStr(entity.get(index).getAsiaRate2ndStr());
            entity.get(index).setAsiaRateStr(entity.get(index).getAsiaRateStr());
        }
        scheduleMatches.setData(entity);
        return null;
    }
    /**
     * Copies the error code and message into scheduleMatches, so observers see failures on the
     * same field as data.
     */
    private Integer onScheduleError(ErrorInfo errorInfo) {
        scheduleMatches.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        return null;
    }
    /**
     * @description: 加载球队比赛
     */
    public void loadScheduleMatches(int teamId, String seasonId, int hostGuest, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        param.put("hostGuestType", hostGuest);
        // Raw Function1 lambdas replace the usual LiveDataWrap argument, because each match needs
        // processing before it is published.
        Function1 onSuccess = (Function1<List<ScheduleMatch>, Integer>) entity -> processScheduleMatches(entity);
        Function1 onError = (Function1<ErrorInfo, Integer>) err -> onScheduleError(err);
        getEntityList(param, toBasketballUrl(MatchHttpApi.teamScheduleDetailUrl, type),
                onSuccess,
                onError,
                ScheduleMatch.class);
    }

    public void loadSeasons(int teamId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        getEntityList(param, toBasketballUrl(MatchHttpApi.teamTimeSelectUrl, type),
                seasons, MatchLibTeamSeason.class);
    }

    public void loadTeamData(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntity(param, toBasketballUrl(MatchHttpApi.teamDataStatUrl, type),
                teamData, TeamData.class);
    }

    /**
     * When type is 2, the prefix plus "-score/data/bank/soccer" is replaced by the same prefix
     * plus "-score/data/bank/basketball". For example, an endpoint under .../data/bank/soccer/team
     * becomes .../data/bank/basketball/team. Any other type, or a URL without that segment, comes
     * back unchanged.
     */
    String toBasketballUrl(String baseUrl, int type) {
        return type == 2 ? baseUrl.replace(StringChartEncrypt.url_qiu + "-score/data/bank/soccer", StringChartEncrypt.url_qiu + "-score/data/bank/basketball") : baseUrl;
    }

    /**
     * Type 2 goes to loadBasketSurveyInfo and fills basketSurveyInfo, so teamSurveyInfo is only
     * set for other types. On this branch toBasketballUrl returns the URL unchanged.
     */
    public void loadSoccerSurveyInfo(int teamId, String seasonId, int type) {
        if (type == 2) { // basketball
            loadBasketSurveyInfo(teamId, seasonId, type);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("teamId", teamId);
            param.put("seasonIdArray", seasonId);
            getEntity(param, toBasketballUrl(MatchHttpApi.teamSurveyInfoUrl, type),
                    teamSurveyInfo, TeamSoccerSurveyInfo.class);
        }
    }

    /**
     * The result is always parsed as TeamBasketSurveyInfo; called with a type other than 2, it
     * requests the unrewritten soccer URL.
     */
    public void loadBasketSurveyInfo(int teamId, String seasonId, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", teamId);
        param.put("seasonIdArray", seasonId);
        getEntity(param, toBasketballUrl(MatchHttpApi.teamSurveyInfoUrl, type),
                basketSurveyInfo, TeamBasketSurveyInfo.class);
    }
}
