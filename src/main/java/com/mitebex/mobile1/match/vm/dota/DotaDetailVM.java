/*
 * Loads six kinds of Dota match-detail data over HTTP and publishes each kind to its own
 * LiveDataWrap field. Each public load method builds a GET request with query parameters and
 * parses the response. Three of them reshape it in a map step, and each delivers the result to a
 * private apply method that calls setData on one field. A failure goes to a small OnError handler
 * class for that request, which calls the matching static forward method, which calls the private
 * report method that calls setError on the same field. The load methods share no state besides
 * these fields, and a repeated call starts a new request whose outcome overwrites that field.
 */
package com.mitebex.mobile1.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.dota.DotaBanPick;
import com.mitebex.mobile1.match.model.dota.DotaOutsPlayer;
import com.mitebex.mobile1.match.model.dota.DotaOutsRes;
import com.mitebex.mobile1.match.model.dota.DotaOutsStatisticRes;
import com.mitebex.mobile1.match.model.dota.DotaPlayerRes;
import com.mitebex.mobile1.match.model.dota.EconomicXp;
import com.mitebex.mobile1.match.model.lol.DotaBattle;
import com.mitebex.mobile1.match.model.lol.DotaBattleRes;
import com.mitebex.mobile1.match.vm.MatchDetailVM;
import org.apache.commons.codec.binary.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Request outcomes flow one way into the six fields below; nothing in this class reads them back.
 */
public class DotaDetailVM extends MatchDetailVM {

    /**
     * Lineup rows built by loadBattles: for each team that has lineups, a header row followed by
     * that team's entries, host team first.
     */
    public LiveDataWrap<List<DotaBattle>> battleList = new LiveDataWrap<>();
    /**
     * After a successful loadPlayers this holds exactly five entries, positions 1 to 5, unless the
     * response body was null, in which case it is empty.
     */
    public LiveDataWrap<List<DotaPlayerRes>> playerList = new LiveDataWrap<>();
    /**
     * Ban/pick entries from loadBanPicks, stored exactly as received.
     */
    public LiveDataWrap<List<DotaBanPick>> banPickList = new LiveDataWrap<>();
    /**
     * Rows built by cookBattles: for each team, a summary row with summed stats followed by that
     * team's players, host team first.
     */
    public LiveDataWrap<List<DotaOutsPlayer>> outsPlayerList = new LiveDataWrap<>();
    /**
     * A single object from loadOutsStatistic, not a list, stored as received.
     */
    public LiveDataWrap<DotaOutsStatisticRes> outsStatistic = new LiveDataWrap<>();
    /**
     * Economic and XP entries for one battle from loadEconomicXp, stored as received.
     */
    public LiveDataWrap<List<EconomicXp>> economicXpList = new LiveDataWrap<>();

    public DotaDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The outcome lands only in economicXpList: the list on success, or the error code and message
     * on failure.
     */
    public void loadEconomicXp(final String battleId) {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so both the apply and the error path write the LiveDataWrap fields on the main thread.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaEconomicXpUrl)))
                .add("battleId", battleId)
                .asResponseList(EconomicXp.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list-> applyEconomicXp(list),
                        new DotaDetailEconomicXpErrorHandler(this)));
    }

    private void applyEconomicXp(List<EconomicXp> rst) throws Exception{
        economicXpList.setData(rst);
    }
    /**
     * Reached only through forwardEconomicXpError; it sets the error code and message on
     * economicXpList instead of data.
     */
    private void reportEconomicXpError(ErrorInfo err) throws Exception{
        economicXpList.setError(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Both battleId and matchId are sent, and the list is published unchanged to banPickList.
     */
    public void loadBanPicks(final String battleId, final String matchId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaTeamBanPickUrl)))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaBanPick.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list-> applyBanPicks(list),
                        new DotaDetailBanPicksErrorHandler(this)));
    }

    private void applyBanPicks(List<DotaBanPick> rst) throws Exception{
        banPickList.setData(rst);
    }
    private void reportBanPicksError(ErrorInfo err) throws Exception{
        banPickList.setError(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * teamId is not sent to the server; cookBattles uses it only to decide which team's rows come
     * first and carry the host flag.
     */
    public void loadOutsPlayers(final String battleId, final String matchId, String teamId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaPlayersUrl)))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaOutsRes.class)
                .map(cookBattles(teamId))
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list-> applyOutsPlayers(list),
                        new DotaDetailOutsPlayersErrorHandler(this)));
    }

    private void applyOutsPlayers(List<DotaOutsPlayer> rst) throws Exception{
        outsPlayerList.setData(rst);
    }
    private void reportOutsPlayersError(ErrorInfo err) throws Exception{
        outsPlayerList.setError(err.getErrorCode(), err.getErrorMsg());
    }
    /**
     * Builds the map step for loadOutsPlayers. The function changes the received player objects in
     * place (host flag and camp) and returns a new list ordered host summary, host players, other
     * summary, other players. A team whose player list is null or empty contributes no rows.
     */
    private Function<List<DotaOutsRes>, List<DotaOutsPlayer>> cookBattles(final String teamId) {
        return new Function<List<DotaOutsRes>, List<DotaOutsPlayer>>() {
            @Override
            public List<DotaOutsPlayer> apply(List<DotaOutsRes> dotaOutsPlayerRes) throws Exception {
                List<DotaOutsPlayer> rst = new ArrayList<>();
                // Null or empty input gives an empty list, which is still published as data, not
                // as an error.
                if (! (dotaOutsPlayerRes == null || dotaOutsPlayerRes.isEmpty())) {
                    DotaOutsRes player0 = null;
                    DotaOutsRes player1 = null;
                    // Entries whose team id matches go to player0 and all others go to player1,
                    // and a later entry overwrites an earlier one in the same group; for example,
                    // ids A, B, C with teamId A leave player0 = A and player1 = C.
                    for (DotaOutsRes item : dotaOutsPlayerRes) {
                        // The commons-codec equals is null-safe, so a null team id matches only
                        // when teamId is also null.
                        if (StringUtils.equals(item.getTeamId(), teamId)) {
                            player0 = item;
                        } else {
                            player1 = item;
                        }
                    }

                    List<DotaOutsPlayer> players;
                    if (player0 != null) {
                        players = player0.getMobaBattlePlayers();
                        if (!(players == null || players.isEmpty())) {
                            // Totals are int sums of each player's parsed stat strings; for
                            // example, kills "3", "5" and "2" give a summary kill of "10".
                            int kill = 0;
                            int death = 0;
                            int assissts = 0;
                            int gold = 0;
                            for (DotaOutsPlayer player : players) {
                                kill += StringParser.toInt(player.getStatKill());
                                death += StringParser.toInt(player.getStatDeath());
                                assissts += StringParser.toInt(player.getStatAssists());
                                gold += StringParser.toInt(player.getStatGold());
                                // Only host-team players get the host flag; the camp is copied
                                // from the team entry onto every player row.
                                player.setHostFlag(true);
                                player.setCamp(player0.getCamp());
                            }
                            // A new summary row carrying the team totals, win flag and camp; it is
                            // added before the team's own players.
                            DotaOutsPlayer host = new DotaOutsPlayer();
                            host.setItemType(ListItemType.typeItem);
                            host.setHostFlag(true);
                            host.setStatKill(String.valueOf(kill));
                            host.setStatDeath(String.valueOf(death));
                            host.setStatAssists(String.valueOf(assissts));
                            host.setStatGold(String.valueOf(gold));
                            host.setWin(player0.isWin());
                            host.setCamp(player0.getCamp());
                            rst.add(host);
                            rst.addAll(players);
                        }
                    }

                    // The other team is handled the same way, except that neither its players nor
                    // its summary row get the host flag.
                    if (player1 != null) {
                        players = player1.getMobaBattlePlayers();
                        if (!(players == null || players.isEmpty())) {
                            int kill = 0;
                            int death = 0;
                            int assissts = 0;
                            int gold = 0;
                            for (DotaOutsPlayer player : players) {
                                kill += StringParser.toInt(player.getStatKill());
                                death += StringParser.toInt(player.getStatDeath());
                                assissts += StringParser.toInt(player.getStatAssists());
                                gold += StringParser.toInt(player.getStatGold());
                                player.setCamp(player1.getCamp());
                            }
                            DotaOutsPlayer host = new DotaOutsPlayer();
                            host.setItemType(ListItemType.typeItem);
                            host.setStatKill(String.valueOf(kill));
                            host.setStatDeath(String.valueOf(death));
                            host.setStatAssists(String.valueOf(assissts));
                            host.setStatGold(String.valueOf(gold));
                            host.setWin(player1.isWin());
                            host.setCamp(player1.getCamp());

                            rst.add(host);
                            rst.addAll(players);
                        }
                    }

                }

                // For example, five host players and five other players give twelve rows: two
                // summaries and ten players.
                return rst;
            }
        };
    }


    /**
     * The host and away team ids are sent as hostId and awayId, and the parsed single object
     * replaces outsStatistic.
     */
    public void loadOutsStatistic(String battleId, String hostTeamId, String awayTeamId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaTeamStatisticsUrl)))
                .add("battleId", battleId)
                .add("hostId", hostTeamId)
                .add("awayId", awayTeamId)
                .asResponse(DotaOutsStatisticRes.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rst-> applyOutsStatistic(rst),
                        new DotaDetailOutsStatisticErrorHandler(this)));
    }

    private void applyOutsStatistic(DotaOutsStatisticRes rst) throws Exception{
        outsStatistic.setData(rst);
    }
    private void reportOutsStatisticError(ErrorInfo err) throws Exception{
        outsStatistic.setError(err.getErrorCode(), err.getErrorMsg());
    }



    /**
     * teamId is used only on the client to order the two teams; battleId and matchId are the query
     * parameters.
     */
    public void loadBattles(String battleId, String matchId, final String teamId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaLineupUrl)))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaBattleRes.class)
                .map(new Function<List<DotaBattleRes>, List<DotaBattle>>() {
                    @Override
                    public List<DotaBattle> apply(List<DotaBattleRes> dotaBattleRes) throws Exception {
                        List<DotaBattle> rst = new ArrayList<>();
                        // A null or empty response publishes an empty list.
                        if (! (dotaBattleRes == null || dotaBattleRes.isEmpty())) {
                            DotaBattleRes player0 = null;
                            DotaBattleRes player1 = null;
                            // This uses the same split as cookBattles: the matching team goes to
                            // player0, others to player1, and the last one seen in each group
                            // wins.
                            for (DotaBattleRes item : dotaBattleRes) {
                                if (StringUtils.equals(item.getTeamId(), teamId)) {
                                    player0 = item;
                                } else {
                                    player1 = item;
                                }
                            }
                            // A missing team is replaced by an empty DotaBattleRes, so the lineup
                            // getter below is never called on null.
                            if (player0 == null) {
                                player0 = new DotaBattleRes();
                            }
                            if (player1 == null) {
                                player1 = new DotaBattleRes();
                            }

                            List<DotaBattle> battles;
                            battles = player0.getMobaMatchLineupVO();
                            if (!(battles == null || battles.isEmpty())) {
                                // Header row before the host team's lineups; it carries the host
                                // flag and the item type.
                                DotaBattle hostBattle = new DotaBattle();
                                hostBattle.setHostFlag(true);
                                hostBattle.setItemType(ListItemType.typeItem);
                                rst.add(hostBattle);
                                // Colour indexes restart at 0 for each team, so the i-th entry of
                                // both teams gets the same index; for example, three host and two
                                // other lineups give header, 0, 1, 2, header, 0, 1.
                                for (int i = 0; i < battles.size(); i++) {
                                    DotaBattle battle = battles.get(i);
                                    battle.setItemColorIndex(i);
                                }
                                // The received lineup objects are added themselves, so the indexes
                                // set above stay on them.
                                rst.addAll(battles);
                            }

                            battles = player1.getMobaMatchLineupVO();
                            if (!(battles == null || battles.isEmpty())) {
                                // Header row for the other team, without the host flag.
                                DotaBattle hostBattle = new DotaBattle();
                                hostBattle.setItemType(ListItemType.typeItem);
                                rst.add(hostBattle);
                                for (int i = 0; i < battles.size(); i++) {
                                    DotaBattle battle = battles.get(i);
                                    battle.setItemColorIndex(i);
                                }
                                rst.addAll(battles);
                            }

                        }
                        return rst;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list-> applyBattles(list),
                        new DotaDetailBattlesErrorHandler(this)));
    }

    private void applyBattles(List<DotaBattle> rst) throws Exception{
        battleList.setData(rst);
    }
    private void reportBattlesError(ErrorInfo err) throws Exception{
        battleList.setError(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Both team ids are sent, and the response is normalised to one entry for each position from 1
     * to 5.
     */
    public void loadPlayers(String matchId, String hostTeamId, final String awayTeamId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.dotaTeamPlayersUrl)))
                .add("matchId", matchId)
                .add("hostId", hostTeamId)
                .add("awayId", awayTeamId)
                .asResponseList(DotaPlayerRes.class)
                .map(new Function<List<DotaPlayerRes>, List<DotaPlayerRes>>() {
                    @Override
                    public List<DotaPlayerRes> apply(List<DotaPlayerRes> dotaBattleRes) throws Exception {
                        // A null body gives an empty list, while an empty body gives five
                        // placeholders.
                        if (dotaBattleRes == null) {
                            return new ArrayList<>();
                        }

                        // Entries are picked by position, so the server order does not matter, and
                        // entries with a position outside 1 to 5 are dropped.
                        List<DotaPlayerRes> rst = new ArrayList<>();
                        // pos 1~5
                        for (int i = 1; i <= 5; i++) {
                            boolean hit = false;

                            // Only the first entry with a given position is kept; for example,
                            // positions 2, 2 and 7 give a placeholder for 1, the first 2, then
                            // placeholders for 3, 4 and 5.
                            for (DotaPlayerRes playerRes : dotaBattleRes) {
                                if (playerRes.getPosition() == i) {
                                    hit = true;
                                    rst.add(playerRes);
                                    break;
                                }
                            }
                            if (!hit) {
                                // A placeholder for an unfilled position, with an empty player
                                // list rather than null.
                                DotaPlayerRes playerRes = new DotaPlayerRes();
                                playerRes.setPosition(i);
                                playerRes.setPlayers(new ArrayList<>());
                                rst.add(playerRes);
                            }
                        }
                        return rst;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list-> applyPlayers(list),
                        new DotaDetailPlayersErrorHandler(this)));
    }

    private void applyPlayers(List<DotaPlayerRes> rst) throws Exception{
        playerList.setData(rst);
    }
    private void reportPlayersError(ErrorInfo err) throws Exception{
        playerList.setError(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * Called by DotaDetailPlayersErrorHandler. reportPlayersError declares throws Exception, so
     * the call is wrapped, and any Throwable is rethrown unchanged through sneakyThrow rather than
     * wrapped.
     */
    public static void forwardPlayersError(DotaDetailVM vm, ErrorInfo info) {
        try {
            vm.reportPlayersError(info);
        } catch (Throwable thrown) {
            // Throwing the returned value shows the compiler that this path ends; sneakyThrow
            // itself always throws, so nothing is ever returned.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as forwardPlayersError, for battleList, called by
     * DotaDetailBattlesErrorHandler.
     */
    public static void forwardBattlesError(DotaDetailVM vm, ErrorInfo info) {
        try {
            vm.reportBattlesError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as forwardPlayersError, for outsStatistic, called by
     * DotaDetailOutsStatisticErrorHandler.
     */
    public static void forwardOutsStatisticError(DotaDetailVM vm, ErrorInfo info) {
        try {
            vm.reportOutsStatisticError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as forwardPlayersError, for outsPlayerList, called by
     * DotaDetailOutsPlayersErrorHandler.
     */
    public static void forwardOutsPlayersError(DotaDetailVM vm, ErrorInfo info) {
        try {
            vm.reportOutsPlayersError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as forwardPlayersError, for banPickList, called by
     * DotaDetailBanPicksErrorHandler.
     */
    public static void forwardBanPicksError(DotaDetailVM vm, ErrorInfo info) {
        try {
            vm.reportBanPicksError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as forwardPlayersError, for economicXpList, called by
     * DotaDetailEconomicXpErrorHandler.
     */
    public static void forwardEconomicXpError(DotaDetailVM vm, ErrorInfo info) {
        try {
            vm.reportEconomicXpError(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot raise ClassCastException. At each call
        // site T is inferred as RuntimeException, so callers need no throws clause.
        throw (T) thrown;
    }

}
