/*
 * Loads the football analysis data for one match through MatchHttpApi and publishes each result or
 * error through its own LiveDataWrap field, which the detail screen observes. Every public loader
 * except loadLineup reads match, league and team ids from teamInfo, so setTeamInfo must be called
 * first. Each request builds a string parameter map and passes a ScopeCallback bound to this view
 * model. The callback either attaches teamInfo to the returned entity and posts it, or posts an
 * error with the response message or the R.string.n_b fallback. The host and guest head-to-head
 * history requests are chained, so both end up in one list in host-then-guest order.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;
import com.mitebex.mobile1.baselib.api.entity.AnalysisFbHistory;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.LeaguePoint;
import com.mitebex.mobile1.baselib.api.entity.LeaguePointGroup;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.api.entity.RecentHistory;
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

public class AnalysisFbVM extends BaseViewModel {

    /**
     * Created once in the constructor and shared by every request below.
     */
    protected MatchHttpApi matchApi;
    /**
     * Source of every match, league and team id that the loaders send. It stays null until
     * setTeamInfo runs, and the loaders dereference it without a check.
     */
    protected MatchTeamInfo teamInfo;

    /**
     * Child view model built with the same Application and exposed for callers to use directly.
     */
    public MatchBattleArrayVM battleArrayVM;
    public LiveDataWrap<AnalysisFbHistory> fbHistoryData;
    public LiveDataWrap<LeaguePointGroup> leaguePointGroupData;
    public LiveDataWrap<MatchLineup> lineupData;
    public LiveDataWrap<List<MatchHalfFullInfoBean>> halfFullInfoData;
    public LiveDataWrap<RecentHistory> hostRecentData;
    public LiveDataWrap<RecentHistory> guestRecentData;
    public LiveDataWrap<AnalysisHistory> hostHistoryData;
    public LiveDataWrap<AnalysisHistory> guestHistoryData;

    /**
     * Collects the host and guest AnalysisHistory from the loadHostHistory chain, holding at most
     * two entries with the host first.
     */
    public LiveDataWrap<List<AnalysisHistory>> historyListData;
    /**
     * Holds zero to two LeaguePoint rows picked from the league table, the host first and then the
     * guest.
     */
    public LiveDataWrap<List<LeaguePoint>> leaguePointListData;

    public AnalysisFbVM(@NonNull Application application) {
        super(application);
        this.matchApi = new MatchHttpApi();

        this.fbHistoryData = new LiveDataWrap<>();
        this.leaguePointGroupData = new LiveDataWrap<>();
        this.lineupData = new LiveDataWrap<>();
        this.halfFullInfoData = new LiveDataWrap<>();
        this.hostRecentData = new LiveDataWrap<>();
        this.guestRecentData = new LiveDataWrap<>();
        this.hostHistoryData = new LiveDataWrap<>();
        this.guestHistoryData = new LiveDataWrap<>();
        this.historyListData = new LiveDataWrap<>();
        this.leaguePointListData = new LiveDataWrap<>();
        this.battleArrayVM = new MatchBattleArrayVM(application);
    }

    /**
     * Shared by both history loaders; the only difference between the host and guest requests is
     * the teamId sent.
     */
    private void requestAnalysisHistory(String matchId, String teamId,
                                        ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        matchApi.fetchAnalysisHistory(params, callback);
    }

    /**
     * Second step of the loadHostHistory chain. It appends the guest history to the list the host
     * step started, so the posted list stays in host-then-guest order.
     */
    private void loadGuestHistory(List<AnalysisHistory> hostHistoryList) {
        requestAnalysisHistory(teamInfo.getMatchId(), teamInfo.getGuestTeamId(),
                new ScopeCallback<AnalysisHistory>(this) {
                    @Override
                    public void onSuccess(AnalysisHistory history) {
                        // An empty matches list is treated as a failure, just like a null entity.
                        // The error is posted to historyListData here, and onFailed then posts it
                        // to both fields again.
                        if (history == null || history.getMatches() == null
                                || history.getMatches().size() <= 0) {
                            historyListData.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                            onFailed(-1, AppUtils.getString(R.string.n_b));
                        } else {
                            // The curr* fields are copied from the guest side of teamInfo, so a
                            // shared view can render either team from the same type.
                            history.setTeamInfo(teamInfo);
                            history.setCurrTeamName(history.getTeamInfo().getGuestTeamName());
                            history.setCurrTeamLogo(history.getTeamInfo().getGuestTeamLogo());
                            history.setCurrTeamId(history.getTeamInfo().getGuestTeamId());
                            // The list instance is the one created in loadHostHistory and is
                            // posted as is, so it holds the host entry only if the host step
                            // succeeded.
                            hostHistoryList.add(history);
                            historyListData.setData(hostHistoryList);
                            guestHistoryData.setData(history);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        historyListData.setError(code, TextUtils.isEmpty(msg) ?
                                AppUtils.getString(R.string.n_b) : msg);
                        guestHistoryData.setError(code, TextUtils.isEmpty(msg) ?
                                AppUtils.getString(R.string.n_b) : msg);
                    }
                });
    }

    /**
     * Differs from loadHostRecent only in which LiveDataWrap receives the result. The side and
     * leagueId values chosen by the public wrappers decide the filter.
     */
    private void loadGuestRecent(String matchId, String leagueId, String teamId,
                                 String side, String size) {
        requestRecentHistory(matchId, leagueId, teamId, side, size,
                new ScopeCallback<RecentHistory>(this) {
                    @Override
                    public void onSuccess(RecentHistory recentHistory) {
                        // A null body is posted as an error with code Integer.MIN_VALUE, which
                        // keeps it apart from codes the server returns.
                        if (recentHistory == null) {
                            guestRecentData.setError(Integer.MIN_VALUE,
                                    AppUtils.getString(R.string.n_b));
                        } else {
                            recentHistory.setTeamInfo(teamInfo);
                            guestRecentData.setData(recentHistory);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        guestRecentData.setError(code, TextUtils.isEmpty(msg) ?
                                AppUtils.getString(R.string.n_b) : msg);
                    }
                });
    }

    /**
     * Mirror of loadGuestRecent that posts to hostRecentData.
     */
    private void loadHostRecent(String matchId, String leagueId, String teamId, String side,
                                String size) {
        requestRecentHistory(matchId, leagueId, teamId, side, size,
                new ScopeCallback<RecentHistory>(this) {
                    @Override
                    public void onSuccess(RecentHistory recentHistory) {
                        if (recentHistory == null) {
                            hostRecentData.setError(Integer.MIN_VALUE,
                                    AppUtils.getString(R.string.n_b));
                        } else {
                            recentHistory.setTeamInfo(teamInfo);
                            hostRecentData.setData(recentHistory);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        hostRecentData.setError(code, TextUtils.isEmpty(msg) ?
                                AppUtils.getString(R.string.n_b) : msg);
                    }
                });
    }

    /**
     * All five values go to the server as strings. An empty leagueId means no league filter, as
     * the public wrappers below use it.
     */
    private void requestRecentHistory(String matchId, String leagueId, String teamId, String side,
                                      String size, ScopeCallback<RecentHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        params.put("side", side);
        params.put("leagueId", leagueId);
        params.put("size", size);
        matchApi.fetchRecentRecords(params, callback);
    }

    /**
     * Loads the host team's history first, then the guest team's; both end up in historyListData.
     */
    public void loadHostHistory() {
        // A new list is made on each call, so reloading never adds entries to the previous result.
        List<AnalysisHistory> hostHistoryList = new ArrayList<>();
        requestAnalysisHistory(teamInfo.getMatchId(), teamInfo.getHostTeamId(),
                new ScopeCallback<AnalysisHistory>(this) {
                    @Override
                    public void onSuccess(AnalysisHistory history) {
                        if (history == null || history.getMatches() == null
                                || history.getMatches().size() <= 0) {
                            // The guest request still runs when the host has no matches, so
                            // historyListData then holds only the guest entry and hostHistoryData
                            // gets the error.
                            loadGuestHistory(hostHistoryList);
                            onFailed(-1, AppUtils.getString(R.string.n_b));
                        } else {
                            history.setTeamInfo(teamInfo);
                            history.setCurrTeamName(history.getTeamInfo().getHostTeamName());
                            history.setCurrTeamLogo(history.getTeamInfo().getHostTeamLogo());
                            history.setCurrTeamId(history.getTeamInfo().getHostTeamId());
                            hostHistoryData.setData(history);
                            hostHistoryList.add(history);
                            // The guest request starts only after the host result is in the list.
                            // Without this chaining, the order of the two entries would depend on
                            // which response came back first.
                            loadGuestHistory(hostHistoryList);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        hostHistoryData.setError(code, TextUtils.isEmpty(msg) ?
                                AppUtils.getString(R.string.n_b) : msg);
                    }
                });
    }


    /**
     * The four host wrappers pick one combination of leagueId (empty or the match league) and side
     * ("all" or "host"). This one sends an empty leagueId and "all", so it has neither filter.
     */
    public void loadHostAllRecent(String size) {
        loadHostRecent(teamInfo.getMatchId(), "", teamInfo.getHostTeamId(), "all", size);
    }

    /**
     * Restricts to the match league but keeps both home and away games.
     */
    public void loadHostLeagueRecent(String size) {
        loadHostRecent(teamInfo.getMatchId(), teamInfo.getLeagueId(),
                teamInfo.getHostTeamId(), "all", size);
    }

    /**
     * Restricts to both the match league and home games.
     */
    public void loadHostHomeLeagueRecent(String size) {
        loadHostRecent(teamInfo.getMatchId(), teamInfo.getLeagueId(),
                teamInfo.getHostTeamId(), "host", size);
    }

    /**
     * Restricts to home games in any league.
     */
    public void loadHostHomeRecent(String size) {
        loadHostRecent(teamInfo.getMatchId(), "", teamInfo.getHostTeamId(), "host", size);
    }

    /**
     * The guest wrappers mirror the host ones but use side "guest" for the away-only variants.
     * This one has no filter.
     */
    public void loadGuestAllRecent(String size) {
        loadGuestRecent(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(),
                "all", size);
    }

    public void loadGuestLeagueRecent(String size) {
        loadGuestRecent(teamInfo.getMatchId(), teamInfo.getLeagueId(),
                teamInfo.getGuestTeamId(), "all", size);
    }

    /**
     * Restricts to both the match league and away games.
     */
    public void loadGuestAwayLeagueRecent(String size) {
        loadGuestRecent(teamInfo.getMatchId(), teamInfo.getLeagueId(),
                teamInfo.getGuestTeamId(), "guest", size);
    }

    public void loadGuestAwayRecent(String size) {
        loadGuestRecent(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(),
                "guest", size);
    }

    /**
     * Must be called before any loader that reads teamInfo.
     */
    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * isCollide limits the results to the match league by sending its id, and otherwise sends an
     * empty leagueId. isDefPan goes out as the text "true" or "false" under the key "fixed".
     */
    public void loadFbHistory(boolean isCollide, boolean isDefPan, String size) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("fixed", String.valueOf(isDefPan));
        params.put("size", size);
        if (isCollide) {
            params.put("leagueId", teamInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        matchApi.fetchFbAnalysis(params, new ScopeCallback<AnalysisFbHistory>(this) {
            @Override
            public void onSuccess(AnalysisFbHistory analysisFbHistory) {
                // Unlike the head-to-head history, an empty but non-null matches list is accepted
                // and posted as data. Only a null body or a null list becomes error code 0.
                if (analysisFbHistory == null || analysisFbHistory.getMatches() == null) {
                    fbHistoryData.setError(0, AppUtils.getString(R.string.n_b));
                } else {
                    analysisFbHistory.setTeamInfo(teamInfo);
                    fbHistoryData.setData(analysisFbHistory);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                fbHistoryData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }

    /**
     * Uses the same isCollide and isDefPan parameters as loadFbHistory, but sends the count under
     * "matchSize" instead of "size".
     */
    public void loadHalfFullInfo(boolean isCollide, boolean isDefPan, String matchSize) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("fixed", String.valueOf(isDefPan));
        params.put("matchSize", matchSize);
        if (isCollide) {
            params.put("leagueId", teamInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        matchApi.getHalfFullAnalysis(params, new ScopeCallback<List<MatchHalfFullInfoBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Ignores the server code and message and always posts code 0 with the fallback
                // text. The count check in onSuccess also routes here.
                halfFullInfoData.setError(0, AppUtils.getString(R.string.n_b));
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> muList) {
                // Any count other than six is posted as a failure.
                if (muList != null && muList.size() == 6) {
                    // Reorder the six entries and insert a separator of type "3" in the middle
                    List<MatchHalfFullInfoBean> list = new ArrayList<>();
                    // With server entries e0 to e5, the posted list is e1, e2, e0, separator, e3,
                    // e5, e4, which is seven items in all.
                    list.add(muList.get(1));
                    list.add(muList.get(2));
                    list.add(muList.get(0));
                    // The separator is a blank bean with only its host/guest type set, so any
                    // field the adapter reads from it other than that type is at its default.
                    MatchHalfFullInfoBean temp = new MatchHalfFullInfoBean();
                    temp.setHostGuestType("3");
                    list.add(temp);
                    list.add(muList.get(3));
                    list.add(muList.get(5));
                    list.add(muList.get(4));
                    halfFullInfoData.setData(list);
                } else {
                    onFailed(0, AppUtils.getString(R.string.n_b));
                }
            }
        });
    }

    /**
     * Takes the match id as an argument instead of reading teamInfo, so it can run before
     * setTeamInfo.
     */
    public void loadLineup(int matchId) {
        matchApi.fetchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                if (matchLineup != null) {
                    if (matchLineup.getHostTeamMatchLineupList() != null) {
                        // Keeps only lineup entries whose reason is non-empty; TextUtils.isEmpty
                        // also treats a null reason as empty. Iterator.remove edits the list in
                        // place without the ConcurrentModificationException that removing inside a
                        // for-each loop would raise.
                        Iterator<MatchLineupItemBean> iterator =
                                matchLineup.getHostTeamMatchLineupList().iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.isEmpty(iterator.next().getReason())) {
                                iterator.remove();
                            }
                        }
                    }
                    if (matchLineup.getGuestTeamMatchLineupList() != null) {
                        Iterator<MatchLineupItemBean> iterator =
                                matchLineup.getGuestTeamMatchLineupList().iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.isEmpty(iterator.next().getReason())) {
                                iterator.remove();
                            }
                        }
                    }
                    // The filtered entity is posted. If both lists were null, it is posted
                    // unchanged.
                    lineupData.setData(matchLineup);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Like loadHalfFullInfo, this always posts code 0 with the fallback text and
                // discards the server message.
                lineupData.setError(0, AppUtils.getString(R.string.n_b));
            }
        });
    }

    /**
     * isCollide chooses between the separate host and guest tables and the single combined table.
     * The matching rows are renamed to the match's team names and collected into
     * leaguePointListData.
     */
    public void loadLeaguePoints(boolean isCollide) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        matchApi.fetchLeagueRank(params, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup groupPoints) {
                if (groupPoints != null) {
                    LeaguePoint hostPoint = null;
                    LeaguePoint guestPoint = null;
                    List<LeaguePoint> pointList = new ArrayList<>();
                    // Each team is looked up only in its own side's list, and the first row with a
                    // matching team id is used.
                    if (isCollide) {
                        List<LeaguePoint> hostList = groupPoints.getHost();
                        List<LeaguePoint> guestList = groupPoints.getGuest();
                        if (hostList != null) {
                            for (LeaguePoint hostTmp : hostList) {
                                if (hostTmp != null && teamInfo.getHostTeamId().equals(hostTmp.getTeamId())) {
                                    hostPoint = hostTmp;
                                    hostTmp.setCurrTeamName(teamInfo.getHostTeamName());
                                    // Stops at the first match, so any later duplicate row for the
                                    // same team is left untouched.
                                    break;
                                }
                            }
                        }
                        if (guestList != null) {
                            for (LeaguePoint guestTmp : guestList) {
                                if (guestTmp != null && teamInfo.getGuestTeamId().equals(guestTmp.getTeamId())) {
                                    guestPoint = guestTmp;
                                    guestTmp.setCurrTeamName(teamInfo.getGuestTeamName());
                                    break;
                                }
                            }
                        }
                    } else {
                        List<LeaguePoint> allList = groupPoints.getAll();
                        if (allList != null && !allList.isEmpty()) {
                            String hostTeamId = teamInfo.getHostTeamId();
                            String guestTeamId = teamInfo.getGuestTeamId();
                            // There is no break here, so when ids repeat, the last matching row
                            // wins. For example, host rows at positions 2 and 7 leave hostPoint at
                            // the row from position 7, although both rows get the name set.
                            for (LeaguePoint leaguePoint : allList) {
                                if (leaguePoint != null) {
                                    if (hostTeamId.equals(leaguePoint.getTeamId())) {
                                        hostPoint = leaguePoint;
                                        leaguePoint.setCurrTeamName(teamInfo.getHostTeamName());
                                    } else if (guestTeamId.equals(leaguePoint.getTeamId())) {
                                        guestPoint = leaguePoint;
                                        leaguePoint.setCurrTeamName(teamInfo.getGuestTeamName());
                                    }
                                }
                            }
                        }
                    }
                    // A team without a row is simply left out, so the list can hold zero, one or
                    // two entries.
                    if (hostPoint != null) {
                        pointList.add(hostPoint);
                    }
                    if (guestPoint != null) {
                        pointList.add(guestPoint);
                    }
                    leaguePointListData.setData(pointList);
                } else {
                    // The return skips the leaguePointGroupData post below, because onFailed has
                    // already posted errors to both fields.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_b));
                    return;
                }
                // The whole group is posted after the filtered list, so observers of both receive
                // data from the same response.
                leaguePointGroupData.setData(groupPoints);
            }

            @Override
            public void onFailed(int code, String msg) {
                leaguePointListData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
                leaguePointGroupData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.n_b) : msg);
            }
        });
    }
}
