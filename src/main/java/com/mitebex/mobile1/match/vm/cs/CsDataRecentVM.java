/*
 * Loads the two teams' recent battle records for one match and publishes them through
 * recentBattle. loadRecentBattle sends the match id and then, on the io scheduler, turns each
 * team's raw battle list into a display list. That list is a header row built from the MatchInfo,
 * followed by the battles, each given a formatted date, four achievement icon ids, an alternating
 * background colour and scores ordered into left and right sides. The result reaches
 * onRecentBattleLoaded on the main thread. Failures go through DataRecentErrorHandler, which
 * reaches the private onRecentBattleFailed through the static forwardRecentError.
 */
package com.mitebex.mobile1.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.data.AchieveEnum;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.dota.CsDataBattle;
import com.mitebex.mobile1.match.model.dota.CsDataBattleRes;
import com.mitebex.mobile1.match.util.MatchUtil;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsDataRecentVM extends BaseViewModel {

    /**
     * Holds the last loaded result or error; observers read both totalHostBattleList and
     * totalAwayBattleList from the same CsDataBattleRes.
     */
    public LiveDataWrap<CsDataBattleRes> recentBattle = new LiveDataWrap<>();

    public CsDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null matchInfo returns without sending a request and without touching recentBattle, so
     * observers keep whatever they already had.
     */
    public void loadRecentBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // The map step runs on the io scheduler because of subscribeOn, and only the subscribe
        // callbacks run on the main thread, so the list building below stays off the UI thread.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoBothTeamRecentTotalUrl)))
                .add("matchId", matchInfo.getMatchId())
                .asResponse(CsDataBattleRes.class)
                .map(new Function<CsDataBattleRes, CsDataBattleRes>() {
                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes res) {
                        if (res == null) {
                            // A null body is replaced by an empty CsDataBattleRes, so the
                            // subscriber still receives a value instead of the chain failing on a
                            // null.
                            return new CsDataBattleRes();
                        }
                        List<CsDataBattle> totalHostList = new ArrayList<>();
                        List<CsDataBattle> hostList = res.getHostBattleList();
                        // A missing or empty host list leaves totalHostList empty with no header
                        // row, and that empty list is still stored on the result.
                        if (hostList != null && !hostList.isEmpty()) {
                            // header row placed above the host team's battles
                            CsDataBattle item = new CsDataBattle();
                            item.setHostName(matchInfo.getHostName());
                            item.setHostLogo(matchInfo.getHostLogo());
                            item.setAwayName(matchInfo.getAwayName());
                            item.setAwayLogo(matchInfo.getAwayLogo());
                            item.setItemType(ListItemType.typeItem);
                            totalHostList.add(item);
                            // Each battle object is changed in place, so the same instances stay
                            // in the response's host list and also appear in totalHostList after
                            // the header.
                            for (int i = 0; i< hostList.size(); i++) {
                                CsDataBattle data = hostList.get(i);
                                data.setMatchTimeStr(TimeUtil.formatTime(data.getMatchTime(), "yyyy.MM.dd"));
                                // The last argument is true only when the field equals exactly 1;
                                // any other value asks for the not-achieved icon of the same
                                // achievement.
                                data.setR1Id(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, data.getR1() == 1));
                                data.setR16Id(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, data.getR16() == 1));
                                data.setFirstFiveId(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, data.getWin5() == 1));
                                data.setFirstTenId(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, data.getWin10() == 1));
                                // Parity counts battles only, not the header: with three battles,
                                // indices 0 and 2 share the first colour pair and index 1 gets the
                                // second. The night-mode check overrides the day value just set.
                                if (i % 2 == 0) {
                                    data.setBgColor(-460035);
                                    if (SkinUpdateManager.getInstance().isNightMode()) {
                                        data.setBgColor(184549375);
                                    }
                                } else {
                                    data.setBgColor(-1);
                                    if (SkinUpdateManager.getInstance().isNightMode()) {
                                        data.setBgColor(-15197920);
                                    }
                                }
                                // When the battle's host team id matches the match's host id, the
                                // battle's own host side goes on the left; otherwise the sides
                                // swap and the battle's away name, logo and score go on the left.
                                if (StringUtils.equals(data.getHostTeamId(), matchInfo.getHostId())) {
                                    data.setLeftName(data.getHostName());
                                    data.setLeftLogo(data.getHostLogo());
                                    data.setLeftScore(data.getHostScore());
                                    data.setRightName(data.getAwayName());
                                    data.setRightLogo(data.getAwayLogo());
                                    data.setRightScore(data.getAwayScore());
                                } else {
                                    data.setRightName(data.getHostName());
                                    data.setRightLogo(data.getHostLogo());
                                    data.setRightScore(data.getHostScore());
                                    data.setLeftName(data.getAwayName());
                                    data.setLeftLogo(data.getAwayLogo());
                                    data.setLeftScore(data.getAwayScore());
                                }
                            }
                            // Added after the loop, so the header built above stays at index 0.
                            totalHostList.addAll(hostList);
                        }
                        res.setTotalHostBattleList(totalHostList);
                        List<CsDataBattle> totalAwayList = new ArrayList<>();
                        List<CsDataBattle> awayList = res.getAwayBattleList();
                        // Same steps as the host list, but the header carries the away team's logo
                        // and name in its host fields, and the orientation check compares against
                        // the match's away id.
                        if (awayList != null && !awayList.isEmpty()) {
                            // header row placed above the away team's battles
                            CsDataBattle item = new CsDataBattle();
                            item.setHostLogo(matchInfo.getAwayLogo());
                            item.setHostName(matchInfo.getAwayName());
                            item.setItemType(ListItemType.typeItem);
                            // The list is still empty here, so inserting at index 0 is the same as
                            // a plain add.
                            totalAwayList.add(0, item);
                            for (int i = 0; i< awayList.size(); i++) {
                                CsDataBattle data = awayList.get(i);
                                data.setMatchTimeStr(TimeUtil.formatTime(data.getMatchTime(), "yyyy.MM.dd"));
                                data.setR1Id(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, data.getR1() == 1));
                                data.setR16Id(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, data.getR16() == 1));
                                data.setFirstFiveId(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, data.getWin5() == 1));
                                data.setFirstTenId(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, data.getWin10() == 1));
                                if (i % 2 == 0) {
                                    data.setBgColor(-460035);
                                    if (SkinUpdateManager.getInstance().isNightMode()) {
                                        data.setBgColor(184549375);
                                    }
                                } else {
                                    data.setBgColor(-1);
                                    if (SkinUpdateManager.getInstance().isNightMode()) {
                                        data.setBgColor(-15197920);
                                    }
                                }
                                // For away-team battles the match's away team is the reference: a
                                // battle hosted by that team keeps its host on the left, and any
                                // other battle swaps sides.
                                if (StringUtils.equals(data.getHostTeamId(), matchInfo.getAwayId())) {
                                    data.setLeftName(data.getHostName());
                                    data.setLeftLogo(data.getHostLogo());
                                    data.setLeftScore(data.getHostScore());
                                    data.setRightName(data.getAwayName());
                                    data.setRightLogo(data.getAwayLogo());
                                    data.setRightScore(data.getAwayScore());
                                } else {
                                    data.setRightName(data.getHostName());
                                    data.setRightLogo(data.getHostLogo());
                                    data.setRightScore(data.getHostScore());
                                    data.setLeftName(data.getAwayName());
                                    data.setLeftLogo(data.getAwayLogo());
                                    data.setLeftScore(data.getAwayScore());
                                }
                            }
                            totalAwayList.addAll(awayList);
                        }
                        res.setTotalAwayBattleList(totalAwayList);
                        return res;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Runs on the main thread because of observeOn; the lambda may call a method
                    // declaring Exception because RxJava's Consumer.accept is allowed to throw.
                    onRecentBattleLoaded(res);
                }, new DataRecentErrorHandler(this)));
    }

    /**
     * Logs the response under the request tag before storing it as the data of recentBattle.
     */
    private void onRecentBattleLoaded(CsDataBattleRes res) throws Exception {
        Logan.log("getRecentBattle", res);
        recentBattle.setData(res);
    }

    /**
     * Stores the error code and message on recentBattle, so observers see a failure instead of
     * data.
     */
    private void onRecentBattleFailed(ErrorInfo errorInfo) throws Exception {
        Logan.log("getRecentBattle", errorInfo);
        recentBattle.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Static entry point for DataRecentErrorHandler, which cannot call the private callback
     * directly; any exception the callback throws is rethrown unchanged through sneakyThrow.
     */
    public static void forwardRecentError(CsDataRecentVM vm, ErrorInfo errorInfo) {
        try {
            vm.onRecentBattleFailed(errorInfo);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword is there so the compiler accepts that
            // this branch ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time, so the original throwable is
        // thrown as it is. At the call site T is inferred as RuntimeException, so no checked
        // exception has to be declared.
        throw (T) thrown;
    }

}
