/*
 * Loads four kinds of match detail into separate LiveDataWrap fields: map picks, the event log, a
 * battle's rounds by half followed by its team player data, and the match's player roster. Each
 * request runs on the io scheduler, shapes its result there and delivers it on the main thread to
 * a private callback. Each failure path uses its own handler class, which reaches the private
 * failure callback through a static forward method. loadOutsDetail is the only chained flow: the
 * player request is subscribed only after the battle request has produced a usable result.
 */
package com.mitebex.mobile1.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.cs.CsLogData;
import com.mitebex.mobile1.match.model.cs.CsMap;
import com.mitebex.mobile1.match.model.cs.CsOutsHalf;
import com.mitebex.mobile1.match.model.cs.CsOutsMatch;
import com.mitebex.mobile1.match.model.cs.CsOutsPlayer;
import com.mitebex.mobile1.match.model.cs.CsOutsPlayerRes;
import com.mitebex.mobile1.match.model.cs.CsOutsRound;
import com.mitebex.mobile1.match.model.cs.CsPlayerRes;
import com.mitebex.mobile1.match.vm.MatchDetailVM;
import org.apache.commons.codec.binary.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsMatchDetailVM extends MatchDetailVM {

    /**
     * Each field pairs with one load method and its error handler. maps, logs, outsPlayers and
     * playerRes are set on the main thread, while outsMatch is posted from inside the outs chain.
     */
    public LiveDataWrap<List<CsMap>> maps = new LiveDataWrap<>();
    public LiveDataWrap<List<CsLogData>> logs = new LiveDataWrap<>();
    public LiveDataWrap<CsOutsMatch> outsMatch = new LiveDataWrap<>();
    public LiveDataWrap<List<CsOutsPlayerRes>> outsPlayers = new LiveDataWrap<>();
    public LiveDataWrap<CsPlayerRes> playerRes = new LiveDataWrap<>();

    public CsMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The map list is stored exactly as returned, with no transformation.
     */
    public void loadMaps(String matchId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoMapBpUrl)))
                .add("matchId", matchId)
                .asResponseList(CsMap.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    onMapsLoaded(list);
                }, new MatchMapsErrorHandler(this)));
    }

    private void onMapsLoaded(List<CsMap> list) throws Exception {
        maps.setData(list);
    }

    private void onMapsFailed(ErrorInfo errorInfo) throws Exception {
        maps.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadLogs(String matchId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoMatchEventUrl)))
                .add("matchId", matchId)
                .asResponseList(CsLogData.class)
                .map(new Function<List<CsLogData>, List<CsLogData>>() {
                    @Override
                    public List<CsLogData> apply(List<CsLogData> list) {
                        // A null body becomes an empty list, so observers receive data rather than
                        // an error.
                        if (list == null) {
                            return new ArrayList<>();
                        }
                        // drop log entries of type 3 and 4
                        for (int i = list.size() - 1; i >= 0; i--) {
                            CsLogData csLogData = list.get(i);
                            if (csLogData.getTypeId() == 4 || csLogData.getTypeId() == 3) {
                                list.remove(i);
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    onLogsLoaded(list);
                }, new MatchLogsErrorHandler(this)));
    }

    private void onLogsLoaded(List<CsLogData> list) throws Exception {
        logs.setData(list);
    }

    private void onLogsFailed(ErrorInfo errorInfo) throws Exception {
        logs.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * A null matchInfo returns before any request. The player observable below is only built here,
     * and no player request is sent until the flatMap returns it.
     */
    public void loadOutsDetail(String battleId, final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        Observable<List<CsOutsPlayerRes>> playerObserver = getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoTeamPlaysDataUrl)))
                .add("battleId", battleId)
                .add("matchId", matchInfo.getMatchId())
                .asResponseList(CsOutsPlayerRes.class)
                .map(new Function<List<CsOutsPlayerRes>, List<CsOutsPlayerRes>>() {
                    @Override
                    public List<CsOutsPlayerRes> apply(List<CsOutsPlayerRes> list) {
                        if (list == null || matchInfo == null) {
                            return new ArrayList<>();
                        }
                        // Each team result gets a totalList made of one header row plus its
                        // players. A result with no players keeps whatever totalList it already
                        // had, and a team matching neither match id gets an empty totalList.
                        for (CsOutsPlayerRes player : list) {
                            List<CsOutsPlayer> totalList = new ArrayList<>();
                            List<CsOutsPlayer> playerList = player.getPlayers();
                            if (playerList == null || playerList.isEmpty()) {
                                continue;
                            }
                            if (StringUtils.equals(player.getTeamId(), matchInfo.getHostId())) {
                                CsOutsPlayer header = new CsOutsPlayer();
                                header.setHostFlag(true);
                                header.setTitle(matchInfo.getHostName() + "队员数据");
                                header.setItemType(ListItemType.typeItem);
                                totalList.add(header);
                                // colorIndex is the player's position within its own team, counted
                                // from 0 after the header, so the first player of each team gets
                                // 0.
                                for (int i = 0; i < playerList.size(); i++) {
                                    playerList.get(i).setHostFlag(true);
                                    playerList.get(i).setColorIndex(i);
                                }
                                totalList.addAll(playerList);
                            } else if (StringUtils.equals(player.getTeamId(), matchInfo.getAwayId())) {
                                CsOutsPlayer header = new CsOutsPlayer();
                                header.setTitle(matchInfo.getAwayName() + "队员数据");
                                header.setItemType(ListItemType.typeItem);
                                totalList.add(header);
                                for (int i = 0; i < playerList.size(); i++) {
                                    playerList.get(i).setColorIndex(i);
                                }
                                totalList.addAll(playerList);
                            }
                            player.setTotalList(totalList);
                        }
                        return list;
                    }
                });
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoBattlesUrl)))
                .add("battleId", battleId)
                .asResponse(CsOutsMatch.class)
                .map(new Function<CsOutsMatch, CsOutsMatch>() {
                    @Override
                    public CsOutsMatch apply(CsOutsMatch match) {
                        if (match == null) {
                            return new CsOutsMatch();
                        }
                        if (match.getHalfList() == null) {
                            return match;
                        }
                        // Halves with null rounds are skipped entirely, so they get neither the
                        // cap nor the camp copying.
                        for (CsOutsHalf half : match.getHalfList()) {
                            if (half.getRounds() == null) {
                                continue;
                            }
                            // halves 1 and 2 keep at most 15 rounds, half 3 at most 6
                            if (half.getHalf() == 1 || half.getHalf() == 2) {
                                // For example, a first half with 17 rounds keeps rounds 0 to 14;
                                // subList returns a view backed by the original list. Half numbers
                                // other than 1, 2 and 3 are left uncapped.
                                if (half.getRounds().size() > 15) {
                                    half.setRounds(half.getRounds().subList(0, 15));
                                }
                            } else if (half.getHalf() == 3) {
                                if (half.getRounds().size() > 6) {
                                    half.setRounds(half.getRounds().subList(0, 6));
                                }
                            }
                            // Copies the half's camps onto every kept round, so each round carries
                            // them itself.
                            for (CsOutsRound round : half.getRounds()) {
                                round.setHostCamp(half.getHostCamp());
                                round.setAwayCamp(half.getAwayCamp());
                            }
                        }
                        return match;
                    }
                })
                .onErrorReturnItem(new CsOutsMatch(true))
                .flatMap(new Function<CsOutsMatch, ObservableSource<List<CsOutsPlayerRes>>>() {
                    @Override
                    public ObservableSource<List<CsOutsPlayerRes>> apply(CsOutsMatch match) {
                        // Only a failed result without an away achieve list ends the flow. In that
                        // case outsMatch gets an error with code 200 and a fixed message, and the
                        // empty Observable completes without ever sending the player request or
                        // touching outsPlayers.
                        if (match.isFailed() && match.getAwayAchieveList() == null) {
                            outsMatch.postError(200, "暂无数据");
                            return Observable.empty();
                        } else {
                            // This flatMap runs before observeOn, on the io scheduler, and posts
                            // to outsMatch rather than setting it. The player request then starts,
                            // and its list or its failure flows on to the subscriber.
                            outsMatch.postData(match);
                            return playerObserver;
                        }
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onOutsPlayersLoaded(list), new MatchOutsPlayersErrorHandler(this)));
    }

    private void onOutsPlayersLoaded(List<CsOutsPlayerRes> list) throws Exception {
        outsPlayers.setData(list);
    }

    /**
     * Errors reaching this callback come from the player request or from steps after the battle
     * fallback. They are stored on outsPlayers, not on outsMatch.
     */
    private void onOutsPlayersFailed(ErrorInfo errorInfo) throws Exception {
        outsPlayers.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The roster is stored exactly as returned.
     */
    public void loadPlayerRes(String matchId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoTeamPlayersUrl)))
                .add("matchId", matchId)
                .asResponse(CsPlayerRes.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onPlayerResLoaded(res), new MatchPlayerResErrorHandler(this)));
    }

    private void onPlayerResLoaded(CsPlayerRes csPlayerRes) throws Exception {
        playerRes.setData(csPlayerRes);
    }

    private void onPlayerResFailed(ErrorInfo errorInfo) throws Exception {
        playerRes.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The four forward methods let the handler classes outside this class reach the private
     * failure callbacks; any exception from a callback is rethrown unchanged through sneakyThrow.
     */
    public static void forwardPlayerResError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onPlayerResFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void forwardLogsError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onLogsFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void forwardMapsError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onMapsFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void forwardOutsPlayersError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onOutsPlayersFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at run time, so the original throwable escapes. T is
        // inferred as RuntimeException at each call site, so no checked exception needs declaring.
        throw (T) thrown;
    }

}
