/*
 * Loads three kinds of comparison data for one match through MatchHttpApi (recent records, goal
 * distribution and integral records) and posts each to its own LiveDataWrap for observers.
 * setMatchInfo must be called before any load method, because every loader reads team, league,
 * match or season ids from matchInfo. Each loader turns a null success body into a failure with
 * code Integer.MIN_VALUE and the R.string.n_b message, and logs every error it posts.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.entity.GoalDistributeResult;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.TeamIntegralRecord;
import com.mitebex.mobile1.baselib.api.entity.TeamRecentRecord;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.R;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

public class FBComparatorVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();
    /**
     * Assigned only by setMatchInfo and null until then; every load method dereferences it
     * directly.
     */
    protected MatchTeamInfo matchInfo;

    public LiveDataWrap<GoalDistributeResult> goalDistributeLiveData = new LiveDataWrap<>();
    public LiveDataWrap<TeamRecentRecord> recentRecordLiveData = new LiveDataWrap<>();
    public LiveDataWrap<TeamIntegralRecord> integralRecordLiveData = new LiveDataWrap<>();

    public FBComparatorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the request parameters from matchInfo. The guest team goes under awayTeamId and the
     * host team under homeTeamId, and size and fixed are sent as their string forms, e.g. "6" and
     * "true".
     */
    public void loadRecentRecords(int size, boolean fixed, boolean sameLeague) {
        Map<String, String> params = new HashMap<>();
        params.put("awayTeamId", matchInfo.getGuestTeamId());
        params.put("homeTeamId", matchInfo.getHostTeamId());
        params.put("fixed", String.valueOf(fixed));
        // When sameLeague is false, leagueId is still sent, as an empty string, rather than being
        // left out.
        if (sameLeague) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        params.put("matchId", matchInfo.getMatchId());
        params.put("size", String.valueOf(size));
        api.fetchTeamRecentRecords(params, new ScopeCallback<TeamRecentRecord>(this) {
            @Override
            public void onSuccess(TeamRecentRecord teamRecentRecord) {
                if (teamRecentRecord != null) {
                    recentRecordLiveData.setData(teamRecentRecord);
                } else {
                    // A null body is routed through this callback's own onFailed, so observers of
                    // recentRecordLiveData receive an error instead of null data.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                }
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                recentRecordLiveData.setError(errCode, errMsg);
                LogUtil.log(String.format("errCode:%s, errMsg:%s", errCode, errMsg));
            }
        });
    }

    /**
     * Follows the same pattern as loadRecentRecords, but the team keys here are guestTeamId and
     * hostTeamId, sameGuestHost is sent as "true" or "false", and leagueId and seasonId always
     * come from matchInfo.
     */
    public void loadGoalDistribute(boolean sameGuestHost) {
        Map<String, String> params = new HashMap<>();
        params.put("guestTeamId", matchInfo.getGuestTeamId());
        params.put("hostTeamId", matchInfo.getHostTeamId());
        params.put("isSameGuestHost", String.valueOf(sameGuestHost));
        params.put("matchId", matchInfo.getMatchId());
        params.put("leagueId", matchInfo.getLeagueId());
        params.put("seasonId", matchInfo.getSeasonId());
        api.fetchGoalDistribution2(params, new ScopeCallback<GoalDistributeResult>(this) {
            @Override
            public void onSuccess(GoalDistributeResult goalDistributeResult) {
                if (goalDistributeResult != null) {
                    goalDistributeLiveData.setData(goalDistributeResult);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                }
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                goalDistributeLiveData.setError(errCode, errMsg);
                LogUtil.log(String.format("errCode:%s, errMsg:%s", errCode, errMsg));
            }
        });
    }

    /**
     * Requests records with side fixed to "all" for the current match, league and season, with no
     * caller options.
     */
    public void loadIntegralRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("awayTeamId", matchInfo.getGuestTeamId());
        params.put("homeTeamId", matchInfo.getHostTeamId());
        params.put("leagueId", matchInfo.getLeagueId());
        params.put("matchId", matchInfo.getMatchId());
        params.put("seasonId", matchInfo.getSeasonId());
        params.put("side", "all");
        api.fetchIntegralRecord(params, new ScopeCallback<TeamIntegralRecord>(this) {
            @Override
            public void onSuccess(TeamIntegralRecord teamIntegralRecord) {
                if (teamIntegralRecord != null) {
                    integralRecordLiveData.setData(teamIntegralRecord);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                }
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                integralRecordLiveData.setError(errCode, errMsg);
                LogUtil.log(String.format("errCode:%s, errMsg:%s", errCode, errMsg));
            }
        });
    }

    public void setMatchInfo(MatchTeamInfo matchTeamInfo) {
        matchInfo = matchTeamInfo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
