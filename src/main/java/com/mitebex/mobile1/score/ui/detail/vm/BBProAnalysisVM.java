/*
 * Fetches the basketball analysis panels for one match (point-gap stats, hot scores, per-team
 * single scores and trends) and publishes each result to its own LiveData for the UI to observe.
 * setMatchInfo must be called first, because every load method reads the match id from matchInfo
 * when it builds its request map. Each request sends limit and fixed as strings and passes a
 * ScopeCallback bound to this ViewModel. On reply it posts a list, an empty list or null,
 * depending on the panel. The single-score and trend panels reorder the reply so host data always
 * comes before guest data.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.api.entity.BasketFenChaBean;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.SingleScoreBean;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BBProAnalysisVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Match whose ids, names and logos drive every request and the host/guest split; it is null
     * until setMatchInfo runs.
     */
    private MatchTeamInfo matchInfo;
    /**
     * Holds [host trend, guest trend] after a parsed reply, an empty list when neither team parsed
     * or parsing threw, and null when the request fails.
     */
    public MutableLiveData<List<Trend>> trends = new MutableLiveData<>();
    public MutableLiveData<List<HotScoreBottomData>> hotScores = new MutableLiveData<>();
    public MutableLiveData<List<SingleScoreBean>> singleScores = new MutableLiveData<>();
    /**
     * Null on request failure and an empty list on an empty reply, so observers can tell the two
     * cases apart.
     */
    public MutableLiveData<List<BasketFenChaBean>> basketFenCha = new MutableLiveData<>();


    public BBProAnalysisVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载分差统计
     */
    public void loadFenCha(boolean fixed, String limit) {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("matchId", matchInfo.getMatchId());
        reqMap.put("limit",limit);
        reqMap.put("fixed", String.valueOf(fixed));
        api.getMatchGapStat(reqMap, new ScopeCallback<List<BasketFenChaBean>>(this) {
            @Override
            public void onFailed(int code, String error) {
                basketFenCha.setValue(null);
            }

            @Override
            public void onSuccess(List<BasketFenChaBean> data) {
                if (data==null || data.isEmpty()) {
                    basketFenCha.setValue(new ArrayList<BasketFenChaBean>());
                    return;
                }
                basketFenCha.setValue(data);
            }
        });



    }

    public void loadHotScores(boolean fixed, String limit) {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("matchId", matchInfo.getMatchId());
        reqMap.put("limit", limit);
        // leagueId is always sent blank here, unlike loadTrends, which may fill it with the
        // match's league.
        reqMap.put("leagueId", "");
        reqMap.put("fixed", fixed + "");

        api.fetchHotScoreBottom(reqMap, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onFailed(int code, String error) {
                hotScores.setValue(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                if (data != null && !data.isEmpty()) {
                    hotScores.setValue(data);
                } else {
                    // Routing an empty or null reply through onFailed means no-data and failure
                    // both post an empty list to hotScores.
                    onFailed(-1,AppUtils.getString(R.string.no_data));
                }
            }
        });

    }

    /**
     * 加载主客队的单项得分，结果按主队、客队排列
     */
    public void loadSingleScores(String limit, boolean fixed) {

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("matchId", matchInfo.getMatchId());
        reqMap.put("limit", limit);
        reqMap.put("fixed", String.valueOf(fixed));

        api.getMatchQuarterStat(reqMap, new ScopeCallback<List<SingleScoreBean>>(this) {
            @Override
            public void onFailed(int code, String error) {
                singleScores.setValue(null);
            }

            @Override
            public void onSuccess(List<SingleScoreBean> data) {

                if (data != null && !data.isEmpty()) {
                    // getHostTeamId must be non-null, since equals is called on it.
                    String homeTeamId = matchInfo.getHostTeamId();
                    SingleScoreBean homeData = null;
                    SingleScoreBean awayData = null;
                    List<SingleScoreBean> scoreList = new ArrayList<SingleScoreBean>();
                    // Any non-null item whose teamId is not the host's is taken as the guest, and
                    // with repeats the last item on each side wins. Logo and name are copied from
                    // matchInfo onto each item. For example, reply [guestItem, hostItem] ends as
                    // scoreList [hostItem, guestItem].
                    for (SingleScoreBean item : data) {

                        if (item == null) {
                            continue;
                        }
                        if (homeTeamId.equals(item.getTeamId())) {
                            homeData = item;
                            item.setTeamLogo(matchInfo.getHostTeamLogo());
                            item.setTeamName(matchInfo.getHostTeamName());
                        } else {
                            item.setTeamLogo(matchInfo.getGuestTeamLogo());
                            item.setTeamName(matchInfo.getGuestTeamName());
                            awayData = item;
                        }
                    }

                    // Both sides are needed for the comparison; with only one, an empty list is
                    // posted rather than a partial one.
                    if (awayData == null || homeData == null) {
                        singleScores.setValue(new ArrayList<>());
                        return;
                    }
                    scoreList.add(homeData);
                    scoreList.add(awayData);
                    singleScores.setValue(scoreList);

                } else {
                    // A null or empty reply goes through onFailed and so posts null, the same as a
                    // failed request.
                    onFailed(-1, AppUtils.getString(R.string.no_data));
                }

            }
        });
    }


    /**
     * @param isLeague  是否按联赛筛选
     */
    public void loadTrends(String limit, boolean fixed, boolean isLeague) {

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("matchId", matchInfo.getMatchId());
        // This endpoint takes the count under the key size, not limit.
        reqMap.put("size", limit);
        // isLeague true narrows the trends to the match's league; otherwise leagueId is sent
        // blank.
        if (isLeague) {
            reqMap.put("leagueId", matchInfo.getLeagueId());
        } else {
            reqMap.put("leagueId", "");
        }
        reqMap.put("fixed", fixed + "");
        // The reply arrives as a raw string and is parsed here rather than by the API layer.
        api.fetchMatchOTrend(reqMap, new ScopeCallback<String>(this) {

            @Override
            public void onFailed(int code, String error) {
                trends.setValue(null);
            }

            @Override
            public void onSuccess(String data) {

                List<Trend> trendList = new ArrayList<>();
                try {

                    // 响应以球队 id 为键
                    JSONObject json = new JSONObject(data);
                    String hostTeamId = matchInfo.getHostTeamId();
                    String guestTeamId = matchInfo.getGuestTeamId();
                    // optString returns an empty string for a missing team key instead of
                    // throwing, so a missing side does not jump to the catch block.
                    String homeTeamStr = json.optString(hostTeamId);
                    String awayTeamStr = json.optString(guestTeamId);

                    Gson gson = new Gson();
                    Trend homeTeamTrend = gson.fromJson(homeTeamStr, Trend.class);
                    Trend awayTeamTrend = gson.fromJson(awayTeamStr, Trend.class);
                    // If at least one side parsed, the missing side is filled with a blank Trend
                    // so index 0 is always host and index 1 guest; if neither parsed, the empty
                    // list is posted.
                    if (homeTeamTrend != null || awayTeamTrend != null) {
                        trendList.add(homeTeamTrend == null ? new Trend() : homeTeamTrend);
                        trendList.add(awayTeamTrend == null ? new Trend() : awayTeamTrend);
                    }
                    trends.setValue(trendList);

                } catch (Exception e) {
                    e.printStackTrace();
                    trends.setValue(new ArrayList<>());
                }
            }
        });


    }

    /**
     * Must run before any load method; the reference is stored as given, and later replies read
     * names, logos and team ids from it.
     */
    public void setMatchInfo(MatchTeamInfo bf) {
        matchInfo = bf;
    }
}
