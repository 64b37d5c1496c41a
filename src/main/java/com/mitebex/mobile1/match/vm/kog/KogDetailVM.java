/*
 * Loads two lists for an e-sports match. The first is the schedule of the event the match belongs
 * to, taken from an endpoint chosen by game type. The second is the head-to-head matches of the
 * two teams, taken from a fixed endpoint. Each list is parsed on the io scheduler and published on
 * the main thread to its own LiveDataWrap; failures are written to that same LiveData as an error
 * code and message.
 */
package com.mitebex.mobile1.match.vm.kog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.kog.KogData;
import com.mitebex.mobile1.match.model.kog.KogLeague;

import java.util.List;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * 电竞详情的“联赛”页（各游戏共用：本场所在赛事的赛程）与王者荣耀的“数据”页（双方交锋）
 */
public class KogDetailVM extends BaseViewModel {

    public LiveDataWrap<List<KogLeague>> leagueList = new LiveDataWrap<>();
    public LiveDataWrap<List<KogData>> kogDataList = new LiveDataWrap<>();

    public KogDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 本场所在赛事的赛程。按游戏类型取对应接口；leagueType 为页面的联赛类型键，随请求带上
     */
    public void loadLeagues(MatchInfo matchInfo, String leagueType) {
        if (matchInfo == null) {
            return;
        }
        // leagueType is sent as-is together with matchId, and the response is published without
        // post-processing. The cast on the error lambda gives it the OnError target type, so a
        // failure arrives as an object carrying a code and a message.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(scheduleUrl(matchInfo.getMatchType()))))
                .add("matchId", matchInfo.getMatchId())
                .add("leagueType", leagueType)
                .asResponseList(KogLeague.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> leagueList.setData(list),
                        (OnError) info -> leagueList.setError(info.getErrorCode(), info.getErrorMsg())));
    }

    /** 王者荣耀双方交锋的比赛 */
    public void loadKogData(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // Unlike the schedule, this request always uses the kog endpoint, whatever the match type.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.kogBothTeamBattleUrl)))
                .add("matchId", matchInfo.getMatchId())
                .asResponseList(KogData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> kogDataList.setData(list),
                        (OnError) info -> kogDataList.setError(info.getErrorCode(), info.getErrorMsg())));
    }

    /**
     * Maps DOTA, CS and KOG to their own schedule endpoints; any other value, including an unknown
     * one, falls back to the lol schedule endpoint.
     */
    private static String scheduleUrl(int matchType) {
        if (matchType == MatchEnum.DOTA.code) {
            return MatchHttpConstant.dotaTournamentScheduleUrl;
        } else if (matchType == MatchEnum.CS.code) {
            return MatchHttpConstant.csgoTournamentScheduleUrl;
        } else if (matchType == MatchEnum.KOG.code) {
            return MatchHttpConstant.kogTournamentScheduleUrl;
        }
        return MatchHttpConstant.lolTournamentScheduleUrl;
    }
}
