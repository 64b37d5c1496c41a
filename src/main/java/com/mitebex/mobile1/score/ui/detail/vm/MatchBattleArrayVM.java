/*
 * Fetches match lineups, player, coach and referee profiles, and basketball player statistics
 * through MatchHttpApi, and publishes each result into its own LiveDataWrap. Each load method
 * starts one request and passes this view model to its ScopeCallback. On success the callback
 * calls setData on the matching holder, and on failure it calls setError, so a caller triggers a
 * load and then observes the paired field or getter. The loads do not depend on each other, and
 * the holders are the only state they share. Basketball stat details are the exception: the raw
 * response string is parsed here rather than arriving as a typed bean.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.BasketballPlayerStatBean;
import com.mitebex.mobile1.baselib.api.data.BasketballStatDetail;
import com.mitebex.mobile1.baselib.api.data.MatchBasketBallLineup;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.BasketballPlayerInfoDetail;
import com.mitebex.mobile1.common.data.bean.FootballCoachInfo;
import com.mitebex.mobile1.common.data.bean.FootballJudgeInfo;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfo;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfoDetail;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.R;

import java.util.Map;

import org.json.JSONObject;

public class MatchBattleArrayVM extends BaseViewModel {

    /**
     * A single API instance serves every load method below, so requests from different methods can
     * run at the same time.
     */
    MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * The private holders are exposed only through getters, while the public holders are observed
     * directly.
     */
    private LiveDataWrap<MatchLineup> lineup = new LiveDataWrap<>();
    private LiveDataWrap<MatchBasketBallLineup> basketballLineup = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfo> footballPlayerInfo = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfoDetail> footballPlayerInfoDetail = new LiveDataWrap<>();
    public LiveDataWrap<BasketballPlayerInfoDetail> basketballPlayerInfoDetail = new LiveDataWrap<>();
    public LiveDataWrap<FootballCoachInfo> footballCoachInfo = new LiveDataWrap<>();
    public LiveDataWrap<FootballJudgeInfo> footballJudgeInfo = new LiveDataWrap<>();
    private LiveDataWrap<BasketballPlayerStatBean> basketballPlayerStat = new LiveDataWrap<>();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes all four ids to the request unchanged and forwards either the bean or the error code
     * and message to basketballPlayerInfoDetail.
     */
    public void loadBasketballPlayerInfoDetail(int matchId, int teamId, int playerId, int seasonId) {
        httpApi.getBasketballPlayerDetail(matchId, teamId, playerId, seasonId, new ScopeCallback<BasketballPlayerInfoDetail>(this) {

            @Override
            public void onSuccess(BasketballPlayerInfoDetail data) {
                basketballPlayerInfoDetail.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                basketballPlayerInfoDetail.setError(code, errorMsg);
            }
        });
    }

    /**
     * The teamLogo, playerImgUrl and name arguments are display values from the caller, merged
     * into the server result before it is published.
     */
    public void loadFootballCoachInfo(int matchId, int teamId, int coachId, String teamLogo, String playerImgUrl, String name) {
        httpApi.getFootballCoachInfo(matchId, teamId, coachId, new ScopeCallback<FootballCoachInfo>(this) {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                // The logo is always overwritten, even with null. The picture and name replace the
                // server values only when non-empty, so passing null or "" for them keeps what the
                // server returned.
                data.setTeamLogo(teamLogo);
                if (!TextUtils.isEmpty(playerImgUrl))
                    data.setPicUrl(playerImgUrl);
                if (!TextUtils.isEmpty(name))
                    data.setName(name);
                footballCoachInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                footballCoachInfo.setError(code, errorMsg);
            }
        });
    }

    public void loadFootballPlayerInfoDetail(int matchId, int teamId, int playerId, int seasonId) {
        httpApi.fetchPlayerInfoDetail(matchId, teamId, playerId, seasonId, new ScopeCallback<FootballPlayerInfoDetail>(this) {

            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                footballPlayerInfoDetail.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                footballPlayerInfoDetail.setError(code, errorMsg);
            }
        });
    }

    public void loadFootballJudgeInfo(int matchId, int teamId, int judgeId, String name) {
        httpApi.getFootballJudgeInfo(matchId, teamId, judgeId, new ScopeCallback<FootballJudgeInfo>(this) {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                // This is the reverse precedence from the coach merge. The server name wins, and
                // the caller's name is used only when the server sent none. For example, a server
                // name of "" with a name argument of "Referee" publishes "Referee".
                if (TextUtils.isEmpty(data.getName())) {
                    data.setName(name);
                }
                footballJudgeInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                footballJudgeInfo.setError(code, errorMsg);
            }
        });
    }

    /**
     * Summary profile request; loadFootballPlayerInfoDetail fills a separate holder with the
     * detail bean for the same ids.
     */
    public void loadFootballPlayerInfo(int matchId, int teamId, int playerId, int seasonId) {
        httpApi.fetchFootballPlayerInfo(matchId, teamId, playerId, seasonId, new ScopeCallback<FootballPlayerInfo>(this) {

            @Override
            public void onSuccess(FootballPlayerInfo data) {
                footballPlayerInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                footballPlayerInfo.setError(code, errorMsg);
            }
        });
    }

    public LiveDataWrap<MatchBasketBallLineup> getBasketballLineup() {
        return basketballLineup;
    }

    public LiveDataWrap<MatchLineup> getMatchLineup() {
        return lineup;
    }

    public LiveDataWrap<BasketballPlayerStatBean> getBasketballPlayerStat() {
        return basketballPlayerStat;
    }

    /**
     * Keys come directly from the object under "data" in the response, so they are whatever the
     * server names them.
     */
    private LiveDataWrap<Map<String, BasketballStatDetail>> basketballStatDetails = new LiveDataWrap<>();

    public LiveDataWrap<Map<String, BasketballStatDetail>> getBasketballStatDetails() {
        return basketballStatDetails;
    }

    /**
     * The match id alone selects the statistics, and the bean is published as delivered.
     */
    public void loadBasketballPlayerStat(int matchId) {
        httpApi.getBasketballPlayerStat(matchId, new ScopeCallback<BasketballPlayerStatBean>(this) {
            @Override
            public void onSuccess(BasketballPlayerStatBean data) {
                basketballPlayerStat.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                basketballPlayerStat.setError(code, errorMsg);
            }
        });
    }

    /**
     * statName and keyChangeFlag are only forwarded to the request; they shape the server's
     * answer, not the parsing here.
     */
    public void loadBasketballStatDetails(int matchId, String statName, boolean keyChangeFlag) {
        httpApi.getPlayerStatDetail(matchId, statName, keyChangeFlag, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                basketballStatDetails.setError(code, errorMsg);

            }

            @Override
            public void onSuccess(String data) {
                try {
                    // An empty or null body is reported as error -1 with the R.string.n_d message,
                    // so observers never see success without a payload.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        // The HTTP call succeeded, but the body carries its own status. Only 200
                        // counts as success. A missing code reads as 0 through optInt and takes
                        // the error branch, so {"code":500,"msg":"busy"} yields setError(500,
                        // "busy").
                        if (200 == jsonObject.optInt("code")) {
                            // optString returns an empty string when "data" is absent, and Gson
                            // returns null for empty input, so setData can publish a null map.
                            data = jsonObject.optString("data");
                            Map<String, BasketballStatDetail> item = null;
                            if (data != null) {
                                item = new Gson().fromJson(data, new TypeToken<Map<String, BasketballStatDetail>>() {
                                }.getType());
                            }
                            basketballStatDetails.setData(item);
                        } else {
                            basketballStatDetails.setError(jsonObject.optInt("code"), jsonObject.optString("msg"));
                        }
                    } else {
                        basketballStatDetails.setError(-1, AppUtils.getString(R.string.n_d));
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a data value that does not map to string-keyed
                    // BasketballStatDetail objects, lands here and is reported as -1 with the
                    // R.string.n_r message.
                    basketballStatDetails.setError(-1, AppUtils.getString(R.string.n_r));
                }
            }
        });
    }

    /**
     * The basketball lineup goes to basketballLineup, kept apart from the lineup holder filled by
     * loadMatchLineup.
     */
    public void loadBasketballLineup(int matchId) {
        httpApi.getBasketballLineup(matchId, new ScopeCallback<MatchBasketBallLineup>(this) {
            @Override
            public void onSuccess(MatchBasketBallLineup data) {
                basketballLineup.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                basketballLineup.setError(code, errorMsg);
            }
        });
    }


    /**
     * Results are read through getMatchLineup; an error replaces the data with the server's code
     * and message.
     */
    public void loadMatchLineup(int matchId) {
        httpApi.fetchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                lineup.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                lineup.setError(code, errorMsg);
            }
        });
    }
}
