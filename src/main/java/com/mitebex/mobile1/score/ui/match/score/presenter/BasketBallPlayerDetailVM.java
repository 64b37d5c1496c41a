/*
 * Loads a player's profile, career stats, matches, transfer record, ability and team seasons from
 * MatchHttpApi and publishes each result on its own LiveData. Every load method follows one
 * pattern: it starts the request, passing the api call's return value to onScopeStart, and its
 * callback wraps either the data or an error in a LiveDataResult. The loads share no state apart
 * from the api instance, so they can be called in any order or together. Each load writes only its
 * own LiveData.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerCareerStat;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerInfo;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerMatch;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerAbility;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerTransferRecord;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.List;

public class BasketBallPlayerDetailVM extends BaseViewModel {
    /**
     * One api instance per view model, shared by all six loads.
     */
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Each LiveData below gets one new LiveDataResult per finished request, holding either data or
     * an error; no result from this class carries both.
     */
    public MutableLiveData<LiveDataResult<BasketBallPlayerInfo>> playerInfo = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<FootballPlayerAbility>> playerAbility = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerCareerStat>>> careerStats = new MutableLiveData<>();
    /**
     * A new load replaces the previous list through setValue; it does not append to it.
     */
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerMatch>>> playerMatches = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<FootballPlayerTransferRecord>> transferRecord = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibTeamSeason>>> teamSeasons = new MutableLiveData<>();

    /**
     * Fetches career stats for the given stat type; a null list from the server counts as a
     * failure, so observers of careerStats never receive null data.
     */
    public void loadCareerStats(String playerId, boolean isNationTeam, int statType){
        // The callbacks call setValue directly, which LiveData allows only on the main thread, so
        // they rely on being delivered there.
        onScopeStart(api.getBasketballCareerStats(playerId, isNationTeam, statType, new ScopeCallback<List<BasketBallPlayerCareerStat>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> basketBallPlayerCareerStats) {
                if (basketBallPlayerCareerStats != null){
                    LiveDataResult<List<BasketBallPlayerCareerStat>> result = new LiveDataResult<>();
                    result.setData(basketBallPlayerCareerStats);
                    careerStats.setValue(result);
                }else{
                    // Calling onFailed with an empty message makes the null case post the default
                    // text, "network error, please try again later".
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<BasketBallPlayerCareerStat>> result = new LiveDataResult<>();
                // The server's errCode is not kept: every error here carries -1, and an empty or
                // null message is replaced by the default text.
                result.setError(-1, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                careerStats.setValue(result);
            }
        }));
    }
    /**
     * Only passes the Application to BaseViewModel; every LiveData field is already created by its
     * initializer before any load runs.
     */
    public BasketBallPlayerDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Same pattern as loadCareerStats, writing the profile to playerInfo; the isNationTeam flag
     * goes straight to the api.
     */
    public void loadPlayerInfo(String playerId, boolean isNationTeam){
        onScopeStart(api.getBasketballPlayerInfo(playerId, isNationTeam, new ScopeCallback<BasketBallPlayerInfo>(this) {
            @Override
            public void onSuccess(BasketBallPlayerInfo basketBallPlayerInfo) {
                if (basketBallPlayerInfo != null) {
                    LiveDataResult<BasketBallPlayerInfo> result = new LiveDataResult<>();
                    result.setData(basketBallPlayerInfo);
                    playerInfo.setValue(result);
                }else{
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<BasketBallPlayerInfo> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                playerInfo.setValue(result);
            }
        }));
    }


    /**
     * playerId, currentSeason and isNationTeam go to the api unchanged; a null list posts the
     * default error to playerMatches.
     */
    public void loadPlayerMatches(String playerId, String currentSeason, boolean isNationTeam){
        onScopeStart(api.getBasketballPlayerMatches(playerId, currentSeason, isNationTeam, new ScopeCallback<List<BasketBallPlayerMatch>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerMatch> basketBallPlayerMatches) {
                if (basketBallPlayerMatches != null) {
                    LiveDataResult<List<BasketBallPlayerMatch>> result = new LiveDataResult<>();
                    result.setData(basketBallPlayerMatches);
                    playerMatches.setValue(result);
                }else{
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<BasketBallPlayerMatch>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                playerMatches.setValue(result);
            }
        }));
    }







    /**
     * Calls the api's football transfer endpoint with only the player id and posts the
     * FootballPlayerTransferRecord to transferRecord.
     */
    public void loadTransferRecord(String playerId){
        onScopeStart(api.fetchFootballPlayerTransfer(playerId, new ScopeCallback<FootballPlayerTransferRecord>(this) {
            @Override
            public void onSuccess(FootballPlayerTransferRecord footballPlayerTransferRecord) {
                if(footballPlayerTransferRecord != null) {
                    LiveDataResult<FootballPlayerTransferRecord> result = new LiveDataResult<>();
                    result.setData(footballPlayerTransferRecord);
                    transferRecord.setValue(result);
                }else{
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<FootballPlayerTransferRecord> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                transferRecord.setValue(result);
            }
        }));
    }

    /**
     * Like loadTransferRecord, this takes only the player id and calls the football ability
     * endpoint, posting to playerAbility.
     */
    public void loadPlayerAbility(String playerId){
        onScopeStart(api.fetchFootballPlayerAbility(playerId, new ScopeCallback<FootballPlayerAbility>(this) {
            @Override
            public void onSuccess(FootballPlayerAbility footballPlayerAbility) {
                if(footballPlayerAbility != null) {
                    LiveDataResult<FootballPlayerAbility> result = new LiveDataResult<>();
                    result.setData(footballPlayerAbility);
                    playerAbility.setValue(result);
                }else{
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<FootballPlayerAbility> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                playerAbility.setValue(result);
            }
        }));
    }

    /**
     * Fetches the player's team season list; an empty but non-null list is still posted as data,
     * and only null becomes an error.
     */
    public void loadTeamSeasons(String playerId, boolean isNationTeam) {
        onScopeStart(api.fetchPlayerTeamSeasons(playerId, isNationTeam, new ScopeCallback<List<MatchLibTeamSeason>>(this) {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> matchLibTeamSeasons) {
                if(matchLibTeamSeasons != null ){
                    LiveDataResult<List<MatchLibTeamSeason>> result = new LiveDataResult<>();
                    result.setData(matchLibTeamSeasons);
                    teamSeasons.setValue(result);
                }else{
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchLibTeamSeason>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                teamSeasons.setValue(result);
            }
        }));
    }
}
