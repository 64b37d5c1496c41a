/*
 * Loads the head-to-head battle history for a match, reshapes it into list rows, and publishes
 * either the result or an error through historyLiveData. loadHistoryBattle sends the request; on a
 * background thread its map step puts a header row built from the MatchInfo in front, then fills
 * in each battle's date text, achievement icon ids, row color and left/right sides. The result is
 * delivered on the main thread to onHistoryLoaded. onHistoryError is private, so code outside the
 * class can reach it only through the static dispatchHistoryError.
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

public class CsDataHistoryVM extends BaseViewModel {
    /**
     * Carries one of two outcomes to observers: the processed response set by onHistoryLoaded, or
     * the error code and message set by onHistoryError.
     */
    public LiveDataWrap<CsDataBattleRes> historyLiveData = new LiveDataWrap<>();

    public CsDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs on the main thread because of observeOn, after the map step has already filled
     * totalHostBattleList, so observers receive fully prepared rows.
     */
    private void onHistoryLoaded(CsDataBattleRes csDataBattleRes) throws Exception {
        Logan.log("getHistoryBattle", csDataBattleRes);
        this.historyLiveData.setData(csDataBattleRes);
    }

    private void onHistoryError(ErrorInfo errorInfo) throws Exception {
        Logan.log("getHistoryBattle", errorInfo);
        // Only the code and message are kept; the ErrorInfo object itself is not stored in the
        // live data.
        this.historyLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void loadHistoryBattle(final MatchInfo matchInfo) {
        // A null MatchInfo sends no request and leaves historyLiveData untouched, so observers get
        // neither data nor an error.
        if (matchInfo == null) {
            return;
        }
        // GET request with the match id as the matchId parameter, parsed as CsDataBattleRes.
        // subscribeOn puts the request and the map step on the io scheduler, observeOn moves the
        // callbacks to the main thread, and the subscribe call passes a success consumer plus an
        // error handler built from this view model.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.csgoBothTeamBattleTotalUrl))).add("matchId", matchInfo.getMatchId()).asResponse(CsDataBattleRes.class).map(new Function<CsDataBattleRes, CsDataBattleRes>() {
            @Override
            public CsDataBattleRes apply(CsDataBattleRes res) {
                // A null response becomes a fresh CsDataBattleRes; this path never sets
                // totalHostBattleList on it.
                if (res == null) {
                    return new CsDataBattleRes();
                }
                // Result rows: the header first, then every battle, so three battles give four
                // rows.
                List list = new ArrayList<>();
                List<CsDataBattle> hostBattleList = res.getHostBattleList();
                // With a null or empty battle list no header is added, and totalHostBattleList is
                // set to an empty list rather than null.
                if (hostBattleList != null && !hostBattleList.isEmpty()) {
                    // header row showing the two teams of the current match
                    CsDataBattle header = new CsDataBattle();
                    header.setHostName(matchInfo.getHostName());
                    header.setHostLogo(matchInfo.getHostLogo());
                    header.setAwayName(matchInfo.getAwayName());
                    header.setAwayLogo(matchInfo.getAwayLogo());
                    header.setItemType(ListItemType.typeItem);
                    list.add(header);
                    for (int i = 0; i < hostBattleList.size(); i++) {
                        CsDataBattle battle = hostBattleList.get(i);
                        // The raw match time is turned into display text with the yyyy.MM.dd
                        // pattern; for example a match on 5 March 2023 shows as 2023.03.05.
                        battle.setMatchTimeStr(TimeUtil.formatTime(battle.getMatchTime(), "yyyy.MM.dd"));
                        int matchType = matchInfo.getMatchType();
                        int code = AchieveEnum.FIRST_ROUND_WIN.code;
                        int r1 = battle.getR1();
                        boolean wonFirstTen = true;
                        // Each icon id is chosen from the match type, an achievement code and
                        // whether that battle's flag equals 1; any other value, such as 0, selects
                        // the not-achieved icon.
                        battle.setR1Id(MatchUtil.getAchieveIconId(matchType, code, r1 == 1));
                        battle.setR16Id(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code,
                                battle.getR16() == 1));
                        battle.setFirstFiveId(MatchUtil.getAchieveIconId(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code,
                                battle.getWin5() == 1));
                        int tenMatchType = matchInfo.getMatchType();
                        int tenCode = AchieveEnum.FIRST_TEN_ROUND.code;
                        // wonFirstTen stays true only when win10 is 1, which is the same
                        // equals-one test used for the other three icons, written out in long
                        // form.
                        if (battle.getWin10() != 1) {
                            wonFirstTen = false;
                        }
                        battle.setFirstTenId(MatchUtil.getAchieveIconId(tenMatchType, tenCode, wonFirstTen));
                        // alternate row backgrounds, with night mode colors
                        if (i % 2 == 0) {
                            battle.setBgColor(-460035);
                            if (SkinUpdateManager.getInstance().isNightMode()) {
                                battle.setBgColor(184549375);
                            }
                        } else {
                            battle.setBgColor(-1);
                            if (SkinUpdateManager.getInstance().isNightMode()) {
                                battle.setBgColor(-15197920);
                            }
                        }
                        // keep the current match's host team on the left side
                        if (StringUtils.equals(battle.getHostTeamId(), matchInfo.getHostId())) {
                            battle.setLeftName(battle.getHostName());
                            battle.setLeftLogo(battle.getHostLogo());
                            battle.setLeftScore(battle.getHostScore());
                            battle.setRightName(battle.getAwayName());
                            battle.setRightLogo(battle.getAwayLogo());
                            battle.setRightScore(battle.getAwayScore());
                        } else {
                            battle.setRightName(battle.getHostName());
                            battle.setRightLogo(battle.getHostLogo());
                            battle.setRightScore(battle.getHostScore());
                            battle.setLeftName(battle.getAwayName());
                            battle.setLeftLogo(battle.getAwayLogo());
                            battle.setLeftScore(battle.getAwayScore());
                        }
                    }
                    // These are the same battle objects changed in the loop, added after the
                    // header in their original order.
                    list.addAll(hostBattleList);
                }
                res.setTotalHostBattleList(list);
                return res;
            }
        }).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(csDataBattleRes -> onHistoryLoaded(csDataBattleRes), new DataHistoryErrorHandler(this)));
    }

    /**
     * Static bridge to the private onHistoryError. Any throwable it raises, checked ones included,
     * is thrown on unchanged without being wrapped.
     */
    public static void dispatchHistoryError(CsDataHistoryVM viewModel, ErrorInfo errorInfo) {
        try {
            viewModel.onHistoryError(errorInfo);
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end in a throw statement.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the cast is unchecked and the
        // original throwable propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
