/*
 * Loads match-library data through one MatchHttpApi and publishes each outcome as a LiveDataResult
 * on public MutableLiveData fields that the UI observes. Every callback follows the same shape: a
 * null response is turned into a failure with code -1, a success wraps the data and sets the
 * success flag, and a failure stores the code plus a default message when the server text is
 * empty. The paired First/Second fields are chosen by an int argument, so two lists can be loaded
 * and shown independently. Follow requests and league info identify the caller by the logged-in
 * uid or, failing that, the device id.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.AttentionResultBean;
import com.mitebex.mobile1.baselib.api.data.LeagueInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeasonResponse;
import com.mitebex.mobile1.baselib.api.data.RoundInfoResponse;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatchResponse;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.util.List;

/**
 * Holds no request state of its own beyond the LiveData fields, so each field keeps only the last
 * value delivered to it, whatever call produced it.
 */
public class MatchLibDetailVM extends BaseViewModel {

    /**
     * A single API instance, created with the view model, serves every request below.
     */
    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * Filled by both fetchTeamArchives and fetchTeamArchivesAlt, with the type argument choosing
     * First (1) or Second (2), so an observer cannot tell which endpoint produced a value.
     */
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchivesFirst = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchivesSecond = new MutableLiveData<>();
    /**
     * Filled by loadBestPlayers and loadBestPlayersFiltered, chosen by bestTag; each result
     * carries the request's type in its tag so an observer can match a response to the type it
     * asked for.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> matchLibBestFirst = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> matchLibBestSecond = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<MatchLibSeason>>> seasons = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<LeagueInfo>> leagueInfo = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<RoundInfoResponse>> roundInfo = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ScheduleMatchResponse>> scheduleMatches = new MutableLiveData<>();
    /**
     * Written only by updateAttention, while attentionResultSecond below is written only by
     * updateAttentionStatus.
     */
    public MutableLiveData<LiveDataResult<AttentionResultBean>> attentionResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<AttentionResultBean>> attentionResultSecond = new MutableLiveData<>();

    public MatchLibDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends a follow request for the given id and type and reports only through attentionResult;
     * unlike the list loaders, the call is not handed to onScopeStart.
     */
    public void updateAttention(String id, int type) {
        // A logged-in user is identified by getUid2 turned into a string; otherwise the device id
        // is used, so anonymous follows are keyed to the device.
        String uid = LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : AppUtils.getDeviceId();
        matchHttpApi.followTournament(id,
                uid,
                type, new ScopeCallback<AttentionResultBean>(this) {
                    @Override
                    public void onSuccess(AttentionResultBean response) {
                        // A null body is routed to onFailed so observers still get a value; the
                        // empty message makes onFailed fall back to the default text.
                        if (response == null) {
                            onFailed(-1, "");
                            return;
                        }
                        LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                        result.setData(response);
                        result.setSuccessed(true);
                        attentionResult.setValue(result);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                        // TextUtils.isEmpty is true for both null and "", so either case gets the
                        // default network-error text instead of a blank message.
                        result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                        attentionResult.setValue(result);

                    }
                });
    }


    /**
     * Picks the endpoint by tag: 1 calls fetchTeamArchivesAlt, 2 calls fetchTeamArchives, and any
     * other tag does nothing. The type is passed through and picks the output field; for example,
     * (type 2, tag 1) calls fetchTeamArchivesAlt(2) and the result lands in teamArchivesSecond.
     */
    public void loadTeamArchivesByType(int type, int tag) {
        if (tag == 1) {
            fetchTeamArchivesAlt(type);
        } else if (tag == 2) {
            fetchTeamArchives(type);
        }
    }

    /**
     * The value returned by getTeamArchives is handed to onScopeStart of BaseViewModel along with
     * the callback scoped to this view model.
     */
    public void fetchTeamArchives(final int type) {
        onScopeStart(
                matchHttpApi.getTeamArchives(type, new ScopeCallback<List<TeamArchive>>(this) {
                    @Override
                    public void onSuccess(List<TeamArchive> response) {
                        if (response == null) {
                            onFailed(-1, "");
                            return;
                        }
                        LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                        result.setData(response);
                        result.setSuccessed(true);
                        // A type other than 1 or 2 still makes the request, but neither success
                        // nor failure is published anywhere.
                        if (type == 1) {
                            teamArchivesFirst.setValue(result);
                        } else if (type == 2) {
                            teamArchivesSecond.setValue(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                        result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                        if (type == 1) {
                            teamArchivesFirst.setValue(result);
                        } else if (type == 2) {
                            teamArchivesSecond.setValue(result);
                        }
                    }
                })
        );
    }


    /**
     * Requests best-player data for id and type; bestTag is sent to the server and also decides
     * whether matchLibBestFirst (1) or matchLibBestSecond (2) receives the result.
     */
    public void loadBestPlayers(String id, int type, final int bestTag) {
        onScopeStart(
                matchHttpApi.getMatchLibBest(id, type, bestTag, new ScopeCallback<List<MatchLibBest>>(this) {
                    @Override
                    public void onSuccess(List<MatchLibBest> response) {
                        if (response == null) {
                            onFailed(-1, "");
                            return;
                        }
                        LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                        result.setData(response);
                        result.setSuccessed(true);
                        // The tag records type, not bestTag, so one LiveData can hold results for
                        // different types and the observer sorts them by tag.
                        result.setTag(type);
                        if (bestTag == 1) {
                            matchLibBestFirst.setValue(result);
                        } else if (bestTag == 2) {
                            matchLibBestSecond.setValue(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                        result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                        // Failures carry the same tag, so an observer can tell which type failed.
                        result.setTag(type);
                        if (bestTag == 1) {
                            matchLibBestFirst.setValue(result);
                        } else if (bestTag == 2) {
                            matchLibBestSecond.setValue(result);
                        }
                    }
                }));
    }


    /**
     * Same publishing rules as fetchTeamArchives, but the data comes from the API's
     * fetchTeamArchives call instead of getTeamArchives.
     */
    public void fetchTeamArchivesAlt(final int type) {
        onScopeStart(
                matchHttpApi.fetchTeamArchives(type, new ScopeCallback<List<TeamArchive>>(this) {
                    @Override
                    public void onSuccess(List<TeamArchive> response) {
                        if (response == null) {
                            onFailed(-1, "");
                            return;
                        }
                        LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                        result.setData(response);
                        result.setSuccessed(true);
                        if (type == 1) {
                            teamArchivesFirst.setValue(result);
                        } else if (type == 2) {
                            teamArchivesSecond.setValue(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                        result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                        if (type == 1) {
                            teamArchivesFirst.setValue(result);
                        } else if (type == 2) {
                            teamArchivesSecond.setValue(result);
                        }
                    }
                })
        );
    }


    /**
     * Forwards id, type, tag (as bestTag) and from to loadBestPlayersFiltered.
     */
    public void loadBestPlayersByArgs(String id, int type, int count, final int tag, int from) {
        loadBestPlayersFiltered(id, type, tag, from);
    }

    /**
     * Like loadBestPlayers, but calls fetchMatchLibBest with the extra from argument; publishing,
     * tagging and bestTag routing are identical.
     */
    public void loadBestPlayersFiltered(String id, int type, final int bestTag, int from) {
        onScopeStart(
                matchHttpApi.fetchMatchLibBest(id, type, bestTag, from, new ScopeCallback<List<MatchLibBest>>(this) {
                    @Override
                    public void onSuccess(List<MatchLibBest> response) {
                        if (response == null) {
                            onFailed(-1, "");
                            return;
                        }
                        LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                        result.setData(response);
                        result.setSuccessed(true);
                        result.setTag(type);
                        if (bestTag == 1) {
                            matchLibBestFirst.setValue(result);
                        } else if (bestTag == 2) {
                            matchLibBestSecond.setValue(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                        result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                        result.setTag(type);
                        if (bestTag == 1) {
                            matchLibBestFirst.setValue(result);
                        } else if (bestTag == 2) {
                            matchLibBestSecond.setValue(result);
                        }
                    }
                }));
    }

    /**
     * Uses the same uid-or-device-id rule as updateAttention, so the returned league info can
     * reflect the caller's follow state; not registered through onScopeStart.
     */
    public void loadLeagueInfo(String leagueId) {
        String uid = LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : AppUtils.getDeviceId();
        matchHttpApi.getLeagueInfo(leagueId, uid, new ScopeCallback<LeagueInfo>(this) {
            @Override
            public void onSuccess(LeagueInfo response) {
                if (response == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setData(response);
                result.setSuccessed(true);
                leagueInfo.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                leagueInfo.setValue(result);
            }
        });
    }

    /**
     * Loads round data for a season and tab into roundInfo.
     */
    public void loadRoundInfo(String seasonId, int tab) {
        matchHttpApi.getRoundInfo(seasonId, tab, new ScopeCallback<RoundInfoResponse>(this) {
            @Override
            public void onSuccess(RoundInfoResponse response) {
                if (response == null) {
                    // Unlike most callbacks here, a null body is given a non-empty message, so
                    // onFailed keeps that text rather than replacing it with the network-error
                    // default.
                    onFailed(-1, "暂无数据");
                    return;
                }
                LiveDataResult<RoundInfoResponse> result = new LiveDataResult<>();
                result.setData(response);
                result.setSuccessed(true);
                roundInfo.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<RoundInfoResponse> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                roundInfo.setValue(result);
            }
        });
    }

    /**
     * Loads the schedule for the given league, season, stage and group into scheduleMatches,
     * rewriting each match's handicap string before it is published.
     */
    public void loadScheduleMatches(String leagueId, String seasonId, String stageId, String groupId, int season) {
        matchHttpApi.getScheduleMatches(leagueId, seasonId, stageId, groupId, season, new ScopeCallback<ScheduleMatchResponse>(this) {
            @Override
            public void onSuccess(ScheduleMatchResponse response) {
                // Passes a non-empty message, so observers see that text instead of the
                // network-error default.
                if (response == null) {
                    onFailed(-1, "暂无数据");
                    return;
                }
                //盘口转换
                for (int i = 0; i < response.getMatches().size(); i++) {
                    // Each match's asiaRate2ndStr is replaced in place with the output of
                    // YPanTransformation.convert, so observers only ever receive the converted
                    // string.
                    response.getMatches().get(i).setAsiaRate2ndStr(YPanTransformation.convert(response.getMatches().get(i).getAsiaRate2ndStr()));
                }
                LiveDataResult<ScheduleMatchResponse> result = new LiveDataResult<>();
                result.setData(response);
                result.setSuccessed(true);
                scheduleMatches.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<ScheduleMatchResponse> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                scheduleMatches.setValue(result);
            }
        });
    }

    /**
     * Publishes only the seasons list taken from the response wrapper, not the wrapper itself.
     */
    public void loadSeasons(String leagueId) {
        matchHttpApi.getLibSeasons(leagueId, new ScopeCallback<MatchLibSeasonResponse>(this) {
            @Override
            public void onSuccess(MatchLibSeasonResponse response) {
                // A response whose seasons list is null is handled as a failure, so a successful
                // seasons value always carries a non-null list.
                if (response == null || response.getSeasons() == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<MatchLibSeason>> result = new LiveDataResult<>();
                result.setData(response.getSeasons());
                result.setSuccessed(true);
                seasons.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibSeason>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                seasons.setValue(result);

            }
        });
    }

    /**
     * Same identity rule as updateAttention, but it calls removeHotTournament and reports to
     * attentionResultSecond. This keeps the two follow actions observable separately.
     */
    public void updateAttentionStatus(String id, int type) {
        String uid = LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : AppUtils.getDeviceId();
        matchHttpApi.removeHotTournament(id,
                uid,
                type, new ScopeCallback<AttentionResultBean>(this) {
                    @Override
                    public void onSuccess(AttentionResultBean response) {
                        if (response == null) {
                            onFailed(-1, "");
                            return;
                        }
                        LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                        result.setData(response);
                        result.setSuccessed(true);
                        // Only this callback writes attentionResultSecond, so its observers never
                        // see results from updateAttention.
                        attentionResultSecond.setValue(result);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                        result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                        attentionResultSecond.setValue(result);

                    }
                });
    }
}
