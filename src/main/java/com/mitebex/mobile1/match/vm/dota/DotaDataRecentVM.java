/*
 * Loads each team's recent results for a match with two separate requests: the battle summary into
 * battleData and the match list into matchListData. Each response is parsed on the io scheduler,
 * given header rows by DotaDataListBuilder, and published on the main thread. Failures go to a
 * handler built with this VM. Both loads do nothing when MatchInfo is null.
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
 * MOBA 数据页“近期战绩”：双方各自近期的对局与成就合计（battleData），以及近期比赛列表（matchListData，
 * 各游戏共用，CS 走 csgo 的接口）。
 */
public class DotaDataRecentVM extends BaseViewModel {

    public LiveDataWrap<DotaDataBattleRes> battleData = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaDataMatch>> matchListData = new LiveDataWrap<>();

    public DotaDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /** 双方近期对局；两队的 total 列表各为“表头行 + 对局行” */
    public void loadRecentBattles(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // Team lists that come back empty or null stay empty and get no header row. A null body
        // yields an empty response object.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.mobaBothTeamRecentBattleUrl)))
                .add("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataBattleRes.class)
                .map(DotaDataListBuilder::withBattleHeaders)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> battleData.setData(res), new DotaDataRecentBattleErrorHandler(this)));
    }

    /**
     * 近期比赛列表：首行为表头（带“同赛事”筛选），leagueFilter 为 1 时只要同一赛事的比赛
     */
    public void loadRecentMatches(final MatchInfo matchInfo, int leagueFilter) {
        if (matchInfo == null) {
            return;
        }
        // The CS match type is the only one routed to the csgo recent-record endpoint; any other
        // type goes to the MOBA endpoint.
        String url = matchInfo.getMatchType() == MatchEnum.CS.code
                ? MatchHttpConstant.csgoBothTeamMatchRecentRecordUrl : MatchHttpConstant.mobaBothTeamMatchRecentRecordUrl;
        // leagueFilter is sent as given. The leading header row is added even to an empty result,
        // which keeps the same-event filter on screen.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("matchId", matchInfo.getMatchId())
                .add("leagueFilter", leagueFilter)
                .asResponseList(DotaDataMatch.class)
                .map(DotaDataListBuilder::withMatchHeader)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> matchListData.setData(list), new DotaDataRecentMatchListErrorHandler(this)));
    }

    /** 对局出错（DotaDataRecentBattleErrorHandler） */
    public static void onBattleError(DotaDataRecentVM vm, ErrorInfo info) {
        // Sets only battleData to an error state. matchListData is untouched, so one failing
        // request does not blank the other section.
        vm.battleData.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /** 比赛列表出错（DotaDataRecentMatchListErrorHandler） */
    public static void onMatchListError(DotaDataRecentVM vm, ErrorInfo info) {
        vm.matchListData.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
