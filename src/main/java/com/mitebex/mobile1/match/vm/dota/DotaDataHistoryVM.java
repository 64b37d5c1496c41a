/*
 * Loads the head-to-head data of a match's two teams with two independent requests, each having
 * its own LiveDataWrap and error handler. Responses are parsed on the io scheduler and passed
 * through DotaDataListBuilder to insert header rows, then published on the main thread. A null
 * MatchInfo makes either load return without sending a request, and the LiveData keeps its
 * previous value.
 */
package com.mitebex.mobile1.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.dota.DotaDataBattleRes;
import com.mitebex.mobile1.match.model.dota.DotaDataMatch;

import java.util.List;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * MOBA 数据页“历史交锋”：双方交锋的对局与成就合计（battleLiveData），以及交锋比赛列表（matchLiveData，
 * 各游戏共用，CS 走 csgo 的接口）。
 */
public class DotaDataHistoryVM extends BaseViewModel {

    public LiveDataWrap<DotaDataBattleRes> battleLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaDataMatch>> matchLiveData = new LiveDataWrap<>();

    public DotaDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    /** 双方交锋的对局；totalHostBattleList 为“表头行 + 对局行” */
    public void loadHistoryBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // withBattleHeaders fills both total lists from the per-team lists. It turns a null body
        // into an empty response object, so battleLiveData never receives null.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaBothTeamBattleTotalUrl)))
                .add("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataBattleRes.class)
                .map(DotaDataListBuilder::withBattleHeaders)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> battleLiveData.setData(res), new DotaDataHistoryBattleErrorHandler(this)));
    }

    /**
     * 交锋比赛列表：首行为表头（带“同赛事”筛选），leagueFilter 为 1 时只要同一赛事的比赛
     */
    public void loadMatchList(final MatchInfo matchInfo, int leagueFilter) {
        if (matchInfo == null) {
            return;
        }
        // Only the CS match type switches to the csgo endpoint; every other type, including values
        // not handled elsewhere, uses the MOBA endpoint.
        String url = matchInfo.getMatchType() == MatchEnum.CS.code
                ? MatchHttpConstant.csgoBothTeamMatchRecordUrl : MatchHttpConstant.mobaBothTeamMatchRecordUrl;
        // leagueFilter is forwarded unchanged. The header row is prepended even to an empty
        // result, so the filter header stays visible when there are no matches.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("matchId", matchInfo.getMatchId())
                .add("leagueFilter", leagueFilter)
                .asResponseList(DotaDataMatch.class)
                .map(DotaDataListBuilder::withMatchHeader)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> matchLiveData.setData(list), new DotaDataHistoryMatchListErrorHandler(this)));
    }

    /** 对局出错（DotaDataHistoryBattleErrorHandler） */
    public static void onBattleError(DotaDataHistoryVM vm, ErrorInfo info) {
        // A failure here only marks battleLiveData. matchLiveData keeps its last value, so each
        // section can fail without affecting the other.
        vm.battleLiveData.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /** 比赛列表出错（DotaDataHistoryMatchListErrorHandler） */
    public static void onMatchListError(DotaDataHistoryVM vm, ErrorInfo info) {
        vm.matchLiveData.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
