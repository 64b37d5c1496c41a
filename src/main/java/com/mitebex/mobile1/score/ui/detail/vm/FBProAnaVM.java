/*
 * Holds the data for a match's analysis sections. It fetches each section through MatchHttpApi and
 * publishes the result into one LiveDataWrap per section. Every load method reads its ids from
 * matchTeamInfo, so setMatchTeamInfo must run first, and the callbacks read that same object again
 * when responses arrive. Each request sends matchId, a size value, leagueId (an empty string
 * unless hasLeague) and fixed as "true" or "false", but the key used for the size differs per
 * endpoint. Score statistics and trends arrive as raw JSON keyed by team id and are split into
 * host-then-guest lists before the callback; the other sections arrive already typed. Each
 * onFailed here calls setError on its section, using R.string.n_b when the server message is
 * empty.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.HotScoreBottomData;
import com.mitebex.mobile1.baselib.api.entity.BaseGoalInfo;
import com.mitebex.mobile1.baselib.api.entity.Bdan;
import com.mitebex.mobile1.baselib.api.entity.Distribution;
import com.mitebex.mobile1.baselib.api.entity.GoalInfo;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FBProAnaVM extends BaseViewModel {
    protected MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Besides the ids, this also supplies leagueId and the team logos and names that
     * loadDistributions copies onto each record.
     */
    protected MatchTeamInfo matchTeamInfo; // matchId /hostTeamId / guestTeamId

    public LiveDataWrap<List<Distribution>> distributions = new LiveDataWrap<>(); //进球分布

    public LiveDataWrap<BaseGoalInfo> goalInfo = new LiveDataWrap<>(); //进球失球

    /**
     * No method in this class fills this; GoalInfoCallback writes to it through its outer
     * reference.
     */
    public LiveDataWrap<ArrayList<GoalInfo>> goals = new LiveDataWrap<>(); //总体分析

    public LiveDataWrap<List<Trend>> trends = new LiveDataWrap<>(); //获取走势数据

    /**
     * On success this holds two lists of three items each: index 0 is the host team and index 1
     * the guest team. On failure the same shape travels as the error tag.
     */
    public LiveDataWrap<List<List<Bdan>>> bdanLists = new LiveDataWrap<>(); //比分分析

    public LiveDataWrap<List<HotScoreBottomData>> hotScores = new LiveDataWrap<>(); //热门比分

    public FBProAnaVM(@NonNull Application application) {
        super(application);
    }




    /**
     * 取前三项比分数据，缺失或解析失败的用占位数据补上，
     * 拆分出主客队比分，并把总场次写入每一项
     */
    private ArrayList<Bdan> buildBdanList(List<Bdan> bdans) {
        // The result always has exactly three items, whatever the input size, and entries past the
        // third are ignored. For scores "2-1", the parts around the hyphen become hostScore 2 and
        // guestScore 1. total sums the parsed times of the three entries, so times of 5, 3 and 2
        // give every item a total of 10; placeholders add nothing.
        ArrayList<Bdan> bdanList = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < 3; i++) {
            Bdan bdan;
            if (bdans == null || i >= bdans.size() || bdans.get(i) == null) {
                bdan = new Bdan();
                bdan.setSession(0);
                bdan.setHostScore(0);
                bdan.setGuestScore(0);
                bdan.setScores("-/-");
            } else {
                bdan = bdans.get(i);
                // Any exception here resets this entry to the placeholder values instead of
                // failing the whole list. Examples are a null scores value, or a value with no
                // hyphen, where split gives one element and index 1 throws.
                try {
                    total += StringParser.toInt(bdans.get(i).getTimes());
                    bdan.setHostScore(StringParser.toInt(bdan.getScores().split("-")[0]));
                    bdan.setGuestScore(StringParser.toInt(bdan.getScores().split("-")[1]));
                } catch (Exception e) {
                    bdan.setSession(0);
                    bdan.setHostScore(0);
                    bdan.setGuestScore(0);
                    bdan.setScores("-/-");
                    e.printStackTrace();
                }
            }
            bdanList.add(bdan);
        }
        // This runs after the loop because total is only known once all three entries have been
        // read. Every item gets the same value, placeholders included.
        for (Bdan bdan : bdanList) {
            bdan.setTotal(total);
        }
        return bdanList;
    }


    /**
     * 加载热门比分
     */
    private void loadHotScores(String matchSize, boolean isFixed, boolean hasLeague) {
        // The size is sent as limit here. leagueId is always present as a key and is empty unless
        // hasLeague is set.
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("limit", matchSize);
        if (hasLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        param.put("fixed", isFixed + "");
        httpApi.fetchHotScoreBottom(param, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                // A null or empty list goes through onFailed with code -1, so observers get the
                // error state and the default message instead of an empty success.
                if (data == null || data.isEmpty()) {
                    onFailed(-1, AppUtils.getString(R.string.n_b));
                } else {
                    hotScores.setData(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hotScores.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.n_b) : errorMsg);
            }
        });
    }


    /**
     * 加载比分统计
     */
    private void loadBdanLists(String matchSize, boolean isFixed, boolean hasLeague) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("limit", matchSize);
        if (hasLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        param.put("fixed", isFixed + "");
        // This Function maps the raw response string into the host/guest structure whose type the
        // callback below receives.
        httpApi.fetchCorrectScoreStat(param, new io.reactivex.functions.Function<String, List<List<Bdan>>>() {
            @Override
            public List<List<Bdan>> apply(@io.reactivex.annotations.NonNull String result) throws Exception {
                List<List<Bdan>> lists = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(result);
                    // optString returns an empty string when a team id key is missing. Gson then
                    // returns null for that side, and buildBdanList turns null into three
                    // placeholders, so a missing team still yields a full list.
                    String hostCorrectScoreStatString = object.optString(matchTeamInfo.getHostTeamId());
                    String guestCorrectScoreStatString = object.optString(matchTeamInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    List<Bdan> hostData = gson.fromJson(hostCorrectScoreStatString, new TypeToken<List<Bdan>>() {
                    }.getType());
                    List<Bdan> guestData = gson.fromJson(guestCorrectScoreStatString, new TypeToken<List<Bdan>>() {
                    }.getType());
                    //先主队，后客队
                    lists.add(buildBdanList(hostData));
                    lists.add(buildBdanList(guestData));
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    throw e;
                }
                return lists;
            }
        }, new ScopeCallback<List<List<Bdan>>>(this) {
            @Override
            public void onSuccess(List<List<Bdan>> data) {
                bdanLists.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Two placeholder lists of three items go out as the tag, so observers can still
                // draw the host and guest rows with "-/-" entries.
                List<List<Bdan>> error = new ArrayList<>();
                error.add(buildBdanList(null));
                error.add(buildBdanList(null));
                bdanLists.setErrorWithTag(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.n_b) : errorMsg, error);
            }
        });
    }

    /**
     * The argument order here is (matchSize, hasLeague, isFixed), unlike the other loaders'
     * (matchSize, isFixed, hasLeague). The size is sent under the key matchSize.
     */
    public void loadDistributions(String matchSize, boolean hasLeague, boolean isFixed) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("matchSize", matchSize);
        param.put("fixed", String.valueOf(isFixed));
        if (hasLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        httpApi.fetchGoalDistribution(param, new ScopeCallback<List<Distribution>>(this) {
            @Override
            public void onSuccess(List<Distribution> data) {
                // A null or empty list ends here with neither setData nor setError, so
                // distributions keeps whatever it held before.
                if (data != null && !data.isEmpty()) {
                    String hostTeamId = matchTeamInfo.getHostTeamId();
                    String guestTeamId = matchTeamInfo.getGuestTeamId();
                    Distribution hostDistri = null;
                    Distribution guestDistri = null;
                    for (Distribution distribution : data) {
                        if (distribution == null) {
                            continue;
                        }

                        final String teamId = distribution.getTeamId();
                        int hostRange15, hostRange30, hostRange45, hostRange60, hostRange75, hostRange90, guestRange15, guestRange30, guestRange45, guestRange60, guestRange75, guestRange90;
                        // With isFixed, a record whose teamId is the guest team gets its host and
                        // guest range fields swapped. A host-team record keeps them, and a record
                        // for any other team is zeroed. Without isFixed, every record keeps its
                        // fields as sent.
                        if (isFixed) {
                            //判断出哪个是主队哪个是客队
                            if (guestTeamId.equals(teamId)) {
                                hostRange15 = StringParser.toInt(distribution.getGuestRange15());
                                hostRange30 = StringParser.toInt(distribution.getGuestRange30());
                                hostRange45 = StringParser.toInt(distribution.getGuestRange45());
                                hostRange60 = StringParser.toInt(distribution.getGuestRange60());
                                hostRange75 = StringParser.toInt(distribution.getGuestRange75());
                                hostRange90 = StringParser.toInt(distribution.getGuestRange90());
                                guestRange15 = StringParser.toInt(distribution.getHostRange15());
                                guestRange30 = StringParser.toInt(distribution.getHostRange30());
                                guestRange45 = StringParser.toInt(distribution.getHostRange45());
                                guestRange60 = StringParser.toInt(distribution.getHostRange60());
                                guestRange75 = StringParser.toInt(distribution.getHostRange75());
                                guestRange90 = StringParser.toInt(distribution.getHostRange90());
                            } else if (hostTeamId.equals(teamId)) {
                                hostRange15 = StringParser.toInt(distribution.getHostRange15());
                                hostRange30 = StringParser.toInt(distribution.getHostRange30());
                                hostRange45 = StringParser.toInt(distribution.getHostRange45());
                                hostRange60 = StringParser.toInt(distribution.getHostRange60());
                                hostRange75 = StringParser.toInt(distribution.getHostRange75());
                                hostRange90 = StringParser.toInt(distribution.getHostRange90());
                                guestRange15 = StringParser.toInt(distribution.getGuestRange15());
                                guestRange30 = StringParser.toInt(distribution.getGuestRange30());
                                guestRange45 = StringParser.toInt(distribution.getGuestRange45());
                                guestRange60 = StringParser.toInt(distribution.getGuestRange60());
                                guestRange75 = StringParser.toInt(distribution.getGuestRange75());
                                guestRange90 = StringParser.toInt(distribution.getGuestRange90());
                            } else {
                                hostRange15 = guestRange15 = hostRange30 = guestRange30 = hostRange45 = guestRange45 = guestRange60 = hostRange60 = hostRange75 = guestRange75 = hostRange90 = guestRange90 = 0;
                            }
                        } else {
                            hostRange15 = StringParser.toInt(distribution.getHostRange15());
                            hostRange30 = StringParser.toInt(distribution.getHostRange30());
                            hostRange45 = StringParser.toInt(distribution.getHostRange45());
                            hostRange60 = StringParser.toInt(distribution.getHostRange60());
                            hostRange75 = StringParser.toInt(distribution.getHostRange75());
                            hostRange90 = StringParser.toInt(distribution.getHostRange90());
                            guestRange15 = StringParser.toInt(distribution.getGuestRange15());
                            guestRange30 = StringParser.toInt(distribution.getGuestRange30());
                            guestRange45 = StringParser.toInt(distribution.getGuestRange45());
                            guestRange60 = StringParser.toInt(distribution.getGuestRange60());
                            guestRange75 = StringParser.toInt(distribution.getGuestRange75());
                            guestRange90 = StringParser.toInt(distribution.getGuestRange90());
                        }

                        // The fields are written back as decimal strings of the parsed ints, so
                        // the view reads normalized numbers whether or not a swap happened.
                        distribution.setHostRange15(String.valueOf(hostRange15));
                        distribution.setHostRange30(String.valueOf(hostRange30));
                        distribution.setHostRange45(String.valueOf(hostRange45));
                        distribution.setHostRange60(String.valueOf(hostRange60));
                        distribution.setHostRange75(String.valueOf(hostRange75));
                        distribution.setHostRange90(String.valueOf(hostRange90));

                        distribution.setGuestRange15(String.valueOf(guestRange15));
                        distribution.setGuestRange30(String.valueOf(guestRange30));
                        distribution.setGuestRange45(String.valueOf(guestRange45));
                        distribution.setGuestRange60(String.valueOf(guestRange60));
                        distribution.setGuestRange75(String.valueOf(guestRange75));
                        distribution.setGuestRange90(String.valueOf(guestRange90));

                        // winTotal is the sum of the six host ranges and lostTotal the sum of the
                        // six guest ranges, both taken after any swap. For example, host ranges 1,
                        // 0, 2, 0, 1, 1 give winTotal "5".
                        distribution.setWinTotal(String.valueOf(hostRange15 + hostRange30 + hostRange45 + hostRange60 + hostRange75 + hostRange90));
                        distribution.setLostTotal(String.valueOf(guestRange15 + guestRange30 + guestRange45 + guestRange60 + guestRange75 + guestRange90));

                        // Only the host team id is checked. Any other record gets the guest logo
                        // and name and becomes guestDistri, and a later record for either side
                        // replaces an earlier one.
                        if (hostTeamId.equals(teamId)) {
                            distribution.setTeamLogo(matchTeamInfo.getHostTeamLogo());
                            distribution.setTeamName(matchTeamInfo.getHostTeamName());
                            hostDistri = distribution;
                        } else {
                            distribution.setTeamLogo(matchTeamInfo.getGuestTeamLogo());
                            distribution.setTeamName(matchTeamInfo.getGuestTeamName());
                            guestDistri = distribution;
                        }
                    }
                    // The received list is cleared and refilled so it holds exactly host then
                    // guest, dropping any extra records. If either side is missing, the result is
                    // reported as a failure with code Integer.MIN_VALUE.
                    if (hostDistri != null && guestDistri != null) {
                        //排序，交换
                        data.clear();
                        data.add(hostDistri);
                        data.add(guestDistri);
                        distributions.setData(data);
                    } else {
                        onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                    }

                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                distributions.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.n_b) : errorMsg);
            }
        });
    }

    /**
     * Unlike loadDistributions, this sends the size as limit and takes isFixed before hasLeague.
     */
    public void loadGoalInfo(String matchSize, boolean isFixed, boolean hasLeague) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("limit", matchSize);
        param.put("fixed", String.valueOf(isFixed));
        if (hasLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        httpApi.fetchGoalStatRate(param, new ScopeCallback<BaseGoalInfo>(this) {
            @Override
            public void onSuccess(BaseGoalInfo data) {
                // A response whose goalStatRateVOS list is empty is treated as a failure with code
                // Integer.MIN_VALUE and the default message.
                if (data != null && !data.getGoalStatRateVOS().isEmpty()) {
                    goalInfo.setData(data);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                goalInfo.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.n_b) : errorMsg);
            }
        });
    }



    /**
     * This starts only the score-statistics and hot-score requests, which run independently and
     * may finish in either order. Distributions, goal info and trends are loaded by their own
     * public methods.
     */
    public void loadAll(String matchSize, boolean isFixed, boolean hasLeague) {
        loadBdanLists(matchSize, isFixed, hasLeague);
        loadHotScores(matchSize, isFixed, hasLeague);
    }

    /**
     * The size is sent under the key size here, not limit or matchSize.
     */
    public void loadTrends(String matchSize, boolean isFixed, boolean hasLeague) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("size", matchSize);
        if (hasLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        param.put("fixed", isFixed + "");
        httpApi.fetchTrendChart(param, new io.reactivex.functions.Function<String, List<Trend>>() {
            @Override
            public List<Trend> apply(@io.reactivex.annotations.NonNull String result) throws Exception {
                List<Trend> trendDetailBeans = new ArrayList<>();
                // Every exception in parsing is caught and logged, so unlike loadBdanLists, apply
                // returns an empty list instead of throwing.
                try {
                    JSONObject object = new JSONObject(result);
                    String hostTrendDetailBeanString = object.optString(matchTeamInfo.getHostTeamId());
                    String guestTrendDetailBeanString = object.optString(matchTeamInfo.getGuestTeamId());

                    Gson gson = new Gson();
                    Trend hostTrendDetailBean = gson.fromJson(hostTrendDetailBeanString, Trend.class);
                    Trend guestTrendDetailBean = gson.fromJson(guestTrendDetailBeanString, Trend.class);

                    // When both teams are absent, the list stays empty. When only one is present,
                    // the other slot gets a blank Trend, so index 0 is always host and index 1
                    // guest.
                    if (hostTrendDetailBean != null || guestTrendDetailBean != null) {
                        trendDetailBeans.add(hostTrendDetailBean == null ? new Trend() : hostTrendDetailBean);
                        trendDetailBeans.add(guestTrendDetailBean == null ? new Trend() : guestTrendDetailBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return trendDetailBeans;
            }
        }, new ScopeCallback<List<Trend>>(this) {
            @Override
            public void onSuccess(List<Trend> data) {
                // An empty list is published as data, not as an error, so observers must handle
                // the case of zero trends.
                trends.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                trends.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.n_b) : errorMsg);
            }
        });
    }

    /**
     * This must be called before any load method. The callbacks read the field when each response
     * arrives, so replacing it mid-request changes which team ids that response is parsed with.
     */
    public void setMatchTeamInfo(MatchTeamInfo matchTeamInfo) {
        this.matchTeamInfo = matchTeamInfo;
    }

}
