/*
 * Provides a base view model for match analysis screens. It requests head-to-head, split, recent,
 * half/full and league-point data through MatchHttpApi and publishes each result or error in a
 * LiveDataWrap. Every public load reads ids from teamInfo, so setTeamInfo must run first.
 * Successful history responses get teamInfo attached. Except for the recent-history ones, they
 * then pass through applyStatistics, which marks each match as a win, loss or draw for one team
 * and tallies scores plus handicap and over/under counts. Missing results and blank error messages
 * are replaced by the n_b string resource.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.LeaguePoint;
import com.mitebex.mobile1.baselib.api.entity.LeaguePointGroup;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class IBBBasicAnaVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<AnalysisHistory> hostHistory = new LiveDataWrap<>();
    /**
     * hostSplitHistory is filled by both loadHostAllHistory and loadHostSideHistory, and
     * guestSplitHistory by both guest counterparts. Whichever response arrives last is the one
     * shown.
     */
    public LiveDataWrap<AnalysisHistory> hostSplitHistory = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> guestSplitHistory = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchHalfFullInfoBean>> halfFullList = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> hostRecentHistory = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> guestRecentHistory = new LiveDataWrap<>();
    public LiveDataWrap<List<LeaguePoint>> leaguePoints = new LiveDataWrap<>();
    /**
     * Must be set through setTeamInfo before any public load, since each one dereferences it for
     * the match id and team ids. Only the reference is stored, and it is attached to every history
     * result.
     */
    protected MatchTeamInfo teamInfo;

    public IBBBasicAnaVM(@NonNull Application application) {
        super(application);
    }

    // Tallies scores, results, handicap and over/under outcomes from the given team's point of view
    private AnalysisHistory applyStatistics(AnalysisHistory result, String teamId) {
        // A null result or an empty match list is returned untouched, with no totals or
        // current-team fields set. Otherwise every counter starts from zero on each call, so
        // totals never carry over between responses.
        if (result != null && result.getMatches() != null && !result.getMatches().isEmpty()) {
            int hostWinScore = 0;
            int hostLoseScore = 0;
            int hostWinNum = 0;
            int hostLoseNum = 0;
            int hostDrawNum = 0;
            int hostPKWinNum = 0;
            int hostPKLoseNum = 0;
            int hostPKDrawNum = 0;

            int hostSizeWinNum = 0;
            int hostSizeLoseNum = 0;
            int hostSizeDrawNum = 0;

            // Each match object is changed in place by setResult: 1 for a win, -1 for a loss and 0
            // for a draw, from teamId's side. A match where teamId is on neither side gets no
            // result and adds nothing to the scores, but it still reaches the handicap and
            // over/under checks below.
            for (MatchTeamInfo match : result.getMatches()) {
                String hostId = match.getHostTeamId();
                String guestId = match.getGuestTeamId();
                // Unparsable or null scores count as 0, so such a match is tallied as a 0-0 draw.
                int hostScore = this.parseScore(match.getHostTeamScore());
                int guestScore = this.parseScore(match.getGuestTeamScore());
                MatchTeamInfo.RateDetail rateDetail = match.getRateDetail();
                MatchTeamInfo.WfBean pkOdds = null;
                MatchTeamInfo.WfBean sizeOdds = null;
                // Without a rate detail, both odds stay null and the match adds only to the score
                // and result tallies. The _$1 entry feeds the pk counts and the _$3 entry feeds
                // the size counts.
                if (rateDetail != null) {
                    pkOdds = match.getRateDetail().get_$1();
                    sizeOdds = match.getRateDetail().get_$3();
                }

                // Example: teamId hosts and wins 3-1, so the win score rises by 3, the lose score
                // by 1, the win count by one, and the result is set to 1.
                if (teamId.equals(hostId)) {
                    hostWinScore += hostScore;
                    hostLoseScore += guestScore;
                    if (hostScore > guestScore) {
                        ++hostWinNum;
                        match.setResult(1);
                    } else if (hostScore < guestScore) {
                        ++hostLoseNum;
                        match.setResult(-1);
                    } else {
                        ++hostDrawNum;
                        match.setResult(0);
                    }
                } else if (teamId.equals(guestId)) {
                    hostWinScore += guestScore;
                    hostLoseScore += hostScore;
                    if (hostScore > guestScore) {
                        ++hostLoseNum;
                        match.setResult(-1);
                    } else if (hostScore < guestScore) {
                        ++hostWinNum;
                        match.setResult(1);
                    } else {
                        ++hostDrawNum;
                        match.setResult(0);
                    }
                }

                if (pkOdds != null) {
                    try {
                        // Adds the handicap line to the host margin. Example: with a 2-1 score and
                        // a line of "-0.5", diff is 0.5, which is a pk win when teamId hosted and
                        // a pk loss otherwise. A diff of exactly 0 counts as a pk draw for either
                        // side.
                        float diff = hostScore - guestScore + parseOdds(pkOdds.getOvalue0());
                        if (diff > 0.0F) {
                            if (teamId.equals(match.getHostTeamId())) {
                                ++hostPKWinNum;
                            } else {
                                ++hostPKLoseNum;
                            }
                        } else if (diff < 0.0F) {
                            if (!teamId.equals(match.getHostTeamId())) {
                                ++hostPKWinNum;
                            } else {
                                ++hostPKLoseNum;
                            }
                        } else {
                            ++hostPKDrawNum;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (sizeOdds != null) {
                    try {
                        // Compares total goals with the over/under line. Example: with a 2-1 score
                        // and a line of "2.5", diff is 0.5, counted as a size win when teamId
                        // hosted and a size loss when it did not. Below the line, the counts swap,
                        // and exactly on the line counts as a size draw.
                        float diff = hostScore + guestScore - parseOdds(sizeOdds.getOvalue0());
                        if (diff > 0.0F) {
                            if (!teamId.equals(match.getHostTeamId())) {
                                ++hostSizeLoseNum;
                            } else {
                                ++hostSizeWinNum;
                            }
                        } else if (diff < 0.0F) {
                            if (!teamId.equals(match.getHostTeamId())) {
                                ++hostSizeWinNum;
                            } else {
                                ++hostSizeLoseNum;
                            }
                        } else {
                            ++hostSizeDrawNum;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Scores and win/lose/draw counts are stored as strings, while pk and size counts are
            // stored as ints.
            result.setHostWinScore(String.valueOf(hostWinScore));
            result.setHostLoseScore(String.valueOf(hostLoseScore));
            result.setHostWinNum(String.valueOf(hostWinNum));
            result.setHostLoseNum(String.valueOf(hostLoseNum));
            result.setHostDrawNum(String.valueOf(hostDrawNum));
            result.setHostPKWinNum(hostPKWinNum);
            result.setHostPKLoseNum(hostPKLoseNum);
            result.setHostPKDrawNum(hostPKDrawNum);

            result.setHostSizeWinNum(hostSizeWinNum);
            result.setHostSizeLoseNum(hostSizeLoseNum);
            result.setHostSizeDrawNum(hostSizeDrawNum);
            // Requires result.getTeamInfo() to be non-null, which every caller ensures by
            // attaching teamInfo first. Any teamId other than the guest id, including one matching
            // neither side, gets the host team's name, id and logo.
            if (result.getTeamInfo().getGuestTeamId().equals(teamId)) {
                result.setCurrTeamName(result.getTeamInfo().getGuestTeamName());
                result.setCurrTeamId(result.getTeamInfo().getGuestTeamId());
                result.setCurrTeamLogo(result.getTeamInfo().getGuestTeamLogo());
            } else {
                result.setCurrTeamName(result.getTeamInfo().getHostTeamName());
                result.setCurrTeamId(result.getTeamInfo().getHostTeamId());
                result.setCurrTeamLogo(result.getTeamInfo().getHostTeamLogo());
            }
        }
        return result;
    }

    /**
     * Returns 0 for null or non-numeric text after printing the stack trace. For example, "" gives
     * 0 and "3" gives 3.
     */
    private int parseScore(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Empty or unparsable text yields Float.MIN_VALUE, the smallest positive float, rather than
     * zero or a negative number.
     */
    private float parseOdds(String text) {
        try {
            return TextUtils.isEmpty(text) ? Float.MIN_VALUE : Float.valueOf(text);
        } catch (Exception e) {
            e.printStackTrace();
            return Float.MIN_VALUE;
        }
    }

    /**
     * The teamId argument only shapes the request. The statistics always use teamInfo's guest id.
     */
    private void loadGuestSplitHistory(String matchId, String leagueId, String teamId, String side, String size) {
        this.requestSplitHistory(matchId, leagueId, teamId, side, size, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result != null) {
                    result.setTeamInfo(IBBBasicAnaVM.this.teamInfo);
                    IBBBasicAnaVM.this.guestSplitHistory.setData(IBBBasicAnaVM.this.applyStatistics(result, result.getTeamInfo().getGuestTeamId()));
                } else {
                    // A null body is sent through onFailed with code Integer.MIN_VALUE, so
                    // observers see an error instead of null data.
                    this.onFailed(-2147483648, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // A blank server message is replaced by the n_b string so the error text is never
                // empty.
                IBBBasicAnaVM.this.guestSplitHistory.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    private void loadHostSplitHistory(String matchId, String leagueId, String teamId, String side, String size) {
        this.requestSplitHistory(matchId, leagueId, teamId, side, size, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result != null) {
                    result.setTeamInfo(IBBBasicAnaVM.this.teamInfo);
                    // Same flow as the guest variant, but the statistics are taken from the host
                    // team's side.
                    IBBBasicAnaVM.this.hostSplitHistory.setData(IBBBasicAnaVM.this.applyStatistics(result, result.getTeamInfo().getHostTeamId()));
                } else {
                    this.onFailed(-2147483648, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                IBBBasicAnaVM.this.hostSplitHistory.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    /**
     * Sends only the match and team ids. The response goes to the caller's callback unchanged,
     * without statistics.
     */
    private void fetchRecentHistory(String matchId, String teamId, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        this.api.fetchAnalysisHistory(params, callback);
    }

    /**
     * Callers pass "all", "host" or "guest" for side and always an empty leagueId.
     */
    private void requestSplitHistory(String matchId, String leagueId, String teamId, String side, String size, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        params.put("side", side);
        params.put("leagueId", leagueId);
        params.put("size", size);
        this.api.getBasketballRecentHistory(params, callback);
    }

    public void loadGuestAllHistory(String size) {
        // An empty leagueId and the side "all" request this team's matches without a league or
        // home/away filter, and the result goes to guestSplitHistory.
        this.loadGuestSplitHistory(this.teamInfo.getMatchId(), "", this.teamInfo.getGuestTeamId(), "all", size);
    }

    public void loadHostAllHistory(String size) {
        this.loadHostSplitHistory(this.teamInfo.getMatchId(), "", this.teamInfo.getHostTeamId(), "all", size);
    }

    public void loadGuestRecentHistory() {
        // No applyStatistics here. The current-team name, logo and id are copied straight from the
        // guest fields of teamInfo.
        this.fetchRecentHistory(this.teamInfo.getMatchId(), this.teamInfo.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result != null) {
                    result.setTeamInfo(IBBBasicAnaVM.this.teamInfo);
                    result.setCurrTeamName(result.getTeamInfo().getGuestTeamName());
                    result.setCurrTeamLogo(result.getTeamInfo().getGuestTeamLogo());
                    result.setCurrTeamId(result.getTeamInfo().getGuestTeamId());
                    IBBBasicAnaVM.this.guestRecentHistory.setData(result);
                } else {
                    this.onFailed(-2147483648, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                IBBBasicAnaVM.this.guestRecentHistory.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    public void loadGuestSideHistory(String size) {
        // Same request as loadGuestAllHistory except that side is "guest", and it writes to the
        // same guestSplitHistory wrapper.
        loadGuestSplitHistory(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(), "guest", size);
    }

    /**
     * Booleans are sent as "true" or "false". Note the parameter order: onlyHostGuest comes first
     * here, but second in loadHalfFullList. The count is sent under "size", while loadHalfFullList
     * uses "matchSize".
     */
    public void loadHostFilteredHistory(boolean onlyHostGuest, boolean sameLeague, String size) {
        Map<String, String> filter = new HashMap<>();
        filter.put("matchId", this.teamInfo.getMatchId());
        filter.put("fixed", String.valueOf(onlyHostGuest));
        filter.put("size", size);
        if (sameLeague) {
            filter.put("leagueId", this.teamInfo.getLeagueId());
        } else {
            filter.put("leagueId", "");
        }

        this.api.getHostAndGuestHistory(filter, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                // Unlike the other history loads, this also requires a non-null match list, and it
                // reports failure with code 0 rather than Integer.MIN_VALUE. The statistics are
                // always taken from the host team's side.
                if (result != null && result.getMatches() != null) {
                    result.setTeamInfo(IBBBasicAnaVM.this.teamInfo);
                    IBBBasicAnaVM.this.hostHistory.setData(IBBBasicAnaVM.this.applyStatistics(result, IBBBasicAnaVM.this.teamInfo.getHostTeamId()));
                } else {
                    this.onFailed(0, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                IBBBasicAnaVM.this.hostHistory.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    public void loadHostRecentHistory() {
        // Host counterpart of loadGuestRecentHistory. It copies the host name, logo and id into
        // the current-team fields without computing statistics.
        this.fetchRecentHistory(this.teamInfo.getMatchId(), this.teamInfo.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory result) {
                if (result != null) {
                    result.setTeamInfo(IBBBasicAnaVM.this.teamInfo);
                    result.setCurrTeamName(result.getTeamInfo().getHostTeamName());
                    result.setCurrTeamLogo(result.getTeamInfo().getHostTeamLogo());
                    result.setCurrTeamId(result.getTeamInfo().getHostTeamId());
                    IBBBasicAnaVM.this.hostRecentHistory.setData(result);
                } else {
                    this.onFailed(-2147483648, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                IBBBasicAnaVM.this.hostRecentHistory.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    public void loadHostSideHistory(String size){
        // Side "host" writes into hostSplitHistory, the same wrapper that loadHostAllHistory uses.
        loadHostSplitHistory(teamInfo.getMatchId(), "",  teamInfo.getHostTeamId(), "host", size);
    }

    public void loadHalfFullList(boolean sameLeague, boolean onlyHostGuest, String size) {
        Map<String, String> filter = new HashMap<>();
        filter.put("matchId", this.teamInfo.getMatchId());
        filter.put("fixed", String.valueOf(onlyHostGuest));
        filter.put("matchSize", size);
        if (sameLeague) {
            filter.put("leagueId", this.teamInfo.getLeagueId());
        } else {
            filter.put("leagueId", "");
        }

        this.api.getHalfFullInfo(filter, new ScopeCallback<List<MatchHalfFullInfoBean>>(this) {
            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> result) {
                // Reorders the six entries and inserts a separator entry of type "3" in the middle
                if (result != null && result.size() == 6) {
                    // Example: a server list of [r0, r1, r2, r3, r4, r5] becomes [r1, r2, r0,
                    // separator, r3, r5, r4]. Any size other than six, including null, is reported
                    // as a failure.
                    List<MatchHalfFullInfoBean> datas = new ArrayList<>();
                    datas.add(result.get(1));
                    datas.add(result.get(2));
                    datas.add(result.get(0));
                    // The separator carries only the host/guest type "3", and all its other fields
                    // keep their defaults.
                    MatchHalfFullInfoBean temp = new MatchHalfFullInfoBean();
                    temp.setHostGuestType("3");
                    datas.add(temp);
                    datas.add(result.get(3));
                    datas.add(result.get(5));
                    datas.add(result.get(4));
                    IBBBasicAnaVM.this.halfFullList.setData(datas);
                } else {
                    this.onFailed(0, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // Always reports code 0 with the n_b string, ignoring the code and message it
                // received.
                IBBBasicAnaVM.this.halfFullList.setError(0, AppUtils.getString(R.string.n_b));
            }
        });
    }

    public void loadLeaguePoints(boolean sameLeague) {
        Map<String, String> filter = new HashMap<>();
        filter.put("matchId", this.teamInfo.getMatchId());
        this.api.getLeaguePointGroup(filter, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup result) {
                if (result != null) {
                    List<LeaguePoint> points = new ArrayList<>();
                    LeaguePoint host = null;
                    LeaguePoint guest = null;
                    Iterator<LeaguePoint> iterator;
                    LeaguePoint item;
                    // With sameLeague, the host is searched only in the host list and the guest
                    // only in the guest list, and each search stops at the first matching team id.
                    if (sameLeague) {
                        List<LeaguePoint> originalHost = result.getHost();
                        List<LeaguePoint> originalGuest = result.getGuest();
                        if (originalHost != null) {
                            iterator = originalHost.iterator();

                            while(iterator.hasNext()) {
                                item = iterator.next();
                                if (item != null && IBBBasicAnaVM.this.teamInfo.getHostTeamId().equals(item.getTeamId())) {
                                    host = item;
                                    item.setCurrTeamName(IBBBasicAnaVM.this.teamInfo.getHostTeamName());
                                    break;
                                }
                            }
                        }

                        if (originalGuest != null) {
                            iterator = originalGuest.iterator();

                            while(iterator.hasNext()) {
                                item = iterator.next();
                                if (item != null && IBBBasicAnaVM.this.teamInfo.getGuestTeamId().equals(item.getTeamId())) {
                                    guest = item;
                                    item.setCurrTeamName(IBBBasicAnaVM.this.teamInfo.getGuestTeamName());
                                    break;
                                }
                            }
                        }
                    } else {
                        // Otherwise a single combined list is scanned with no early exit, so if a
                        // team id appears twice, the later entry wins.
                        List<LeaguePoint> originalPoints = result.getAll();
                        if (originalPoints != null && !originalPoints.isEmpty()) {
                            String hostId = IBBBasicAnaVM.this.teamInfo.getHostTeamId();
                            String guestId = IBBBasicAnaVM.this.teamInfo.getGuestTeamId();
                            iterator = originalPoints.iterator();

                            while(iterator.hasNext()) {
                                item = iterator.next();
                                if (item != null) {
                                    if (hostId.equals(item.getTeamId())) {
                                        host = item;
                                        item.setCurrTeamName(IBBBasicAnaVM.this.teamInfo.getHostTeamName());
                                    } else if (guestId.equals(item.getTeamId())) {
                                        guest = item;
                                        item.setCurrTeamName(IBBBasicAnaVM.this.teamInfo.getGuestTeamName());
                                    }
                                }
                            }
                        }
                    }

                    // Guest is added before host, and a team with no matching entry is left out.
                    // This can post an empty list, which still counts as data, not an error.
                    if (guest != null) {
                        points.add(guest);
                    }

                    if (host != null) {
                        points.add(host);
                    }

                    IBBBasicAnaVM.this.leaguePoints.setData(points);
                } else {
                    this.onFailed(-2147483648, AppUtils.getString(R.string.n_b));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                IBBBasicAnaVM.this.leaguePoints.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    /**
     * Must be called before any load. Later changes to the same object are visible in results that
     * already have it attached.
     */
    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
