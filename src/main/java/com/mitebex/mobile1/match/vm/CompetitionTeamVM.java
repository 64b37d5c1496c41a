/*
 * Fetches data about one team, or about one of its players, for a sport. Each public load method
 * issues one GET request and publishes either the parsed result or the failure on its own
 * LiveDataWrap. Requests run on the IO scheduler and deliver on the main thread. loadRecentMatches
 * and loadPlayerInfo reshape the response inside the stream before delivery, so observers only
 * ever see the reshaped form. Errors return through static on...Error bridges, each forwarding to
 * a private post...Error that sets the code and message on the matching field. The fields share no
 * state, so the loads can run in any order.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.mitebex.mobile1.baselib.data.CompetetionDataBean;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.CompetetionRecentMatchBean;
import com.mitebex.mobile1.match.model.CompetetionTeamHonorStatisticsBean;
import com.mitebex.mobile1.match.model.CompetetionTeamInfoBean;
import com.mitebex.mobile1.match.model.CompetitionTeamMemberBean;
import com.mitebex.mobile1.match.model.PlayerDetailInfoData;
import com.mitebex.mobile1.match.model.PlayerDetailMatchBattleInfo;
import com.mitebex.mobile1.match.model.PlayerDetailMatchRecord;
import com.mitebex.mobile1.match.model.TeamtournamentBean;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CompetitionTeamVM extends BaseViewModel {

    public LiveDataWrap<List<CompetitionTeamMemberBean>> memberList = new LiveDataWrap<>();

    public LiveDataWrap<CompetetionDataBean> dataBean = new LiveDataWrap<>();

    public LiveDataWrap<List<TeamtournamentBean>> tournamentList = new LiveDataWrap<>();

    public LiveDataWrap<PlayerDetailInfoData> playerInfo = new LiveDataWrap<>();

    /**
     * recentMatches holds pages already merged by day and tournament. teamInfoPage and
     * typedTeamInfoPage use the same bean type but are filled from different endpoints, so each
     * has its own field and error poster.
     */
    public LiveDataWrap<PageResponse<CompetetionRecentMatchBean>> recentMatches = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> teamInfoPage = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> typedTeamInfoPage = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionTeamHonorStatisticsBean> honorStatistics = new LiveDataWrap<>();

    public CompetitionTeamVM(@NonNull Application application) {
        super(application);
    }

    private void postRecentMatchesError(ErrorInfo info) throws Exception {
        recentMatches.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postDataError(ErrorInfo info) throws Exception {
        dataBean.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postTournamentError(ErrorInfo info) throws Exception {
        tournamentList.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postHonorStatisticsError(ErrorInfo info) throws Exception {
        honorStatistics.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postTeamInfoError(ErrorInfo info) throws Exception {
        teamInfoPage.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postTypedTeamInfoError(ErrorInfo info) throws Exception {
        typedTeamInfoPage.setError(info.getErrorCode(), info.getErrorMsg());
    }

    private void postMemberError(ErrorInfo info) throws Exception {
        memberList.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Logs the failure under the same tag that loadPlayerInfo uses for success, then posts it.
     */
    private void postPlayerInfoError(ErrorInfo info) throws Exception {
        Logan.log("getPlayerInfoListResult", info);
        playerInfo.setError(info.getErrorCode(), info.getErrorMsg());
    }

    public void loadTeamInfo(int type, int id, int page, int limit) {
        // Requests honor info pages for teamId under sportId, newest first through sort=desc.
        // limit and page are passed through unchanged.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.teamMatchHonorInfoUrl)))
                .add("teamId", id)
                .add("sportId", type)
                .add("sort", "desc")
                .add("limit", limit)
                .add("page", page)
                .asParser(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> teamInfoPage.setData(result), new TeamInfoErrorHandler(this)));
    }

    public void loadTypedTeamInfo(int type, int id, int rightType, int page, int limit) {
        // Uses the same paging parameters as loadTeamInfo plus type=rightType, but calls the
        // transfers record endpoint and posts to typedTeamInfoPage.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.teamTransfersRecordUrl)))
                .add("teamId", id)
                .add("sportId", type)
                .add("sort", "desc")
                .add("limit", limit)
                .add("type", rightType)
                .add("page", page)
                .asParser(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> typedTeamInfoPage.setData(result), new TypedTeamInfoErrorHandler(this)));
    }

    public void loadMembers(long id, int type) {
        // userId is read from LoginManager.getUid2() each time this method is called.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.gameTournamentTeamDataListUrl)))
                .add("id",id)
                .add("sportId", type)
                .add("userId", LoginManager.getUid2())
                .asParser(new ResponseListParser<CompetitionTeamMemberBean>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> memberList.setData(result), new CompetitionTeamMemberErrorHandler(this)));
    }

    public void loadPlayerInfo(int type, String playerId, String gameTeamId, String gameTournamentId, int dataType) {
        // Only CS switches to its own endpoint. Every other sport uses the MOBA URL.
        String url = MatchHttpConstant.mobaPlayerInfoV2Url;
        if (type == MatchEnum.CS.code) {
            url = MatchHttpConstant.csgoPlayerInfoV2Url;
        }
        RxHttp http = RxHttp.get(MatchHttpConstant.withBaseUrl(url))
                .add("playerId", playerId)
                .add("sportId", type)
                .add("teamId", gameTeamId);
        // tournamentId and type are never sent together. A non-empty gameTournamentId is sent and
        // dataType is ignored; a null or empty one sends type=dataType instead.
        if (!TextUtils.isEmpty(gameTournamentId)) {
            http.add("tournamentId", gameTournamentId);
        } else {
            http.add("type", dataType);
        }

        // map sits before observeOn, so attachMatchBattles runs on the IO thread and observers
        // receive the already regrouped records.
        onScopeStart(getRxHttp(http)
                .asParser(new ResponseParser<PlayerDetailInfoData>(){})
                .map(data -> attachMatchBattles(type, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Logan.log("getPlayerInfoListResult", result);
                    playerInfo.setData(result);
                }, new PlayerInfoErrorHandler(this)));
    }

    public void loadRecentMatches(int type, int id, int page, boolean odd) {
        // odd=true selects finished matches and false selects upcoming ones. Each page requests 10
        // entries before merging.
        String url = MatchHttpConstant.teamUpcomingMatchUrl;
        if (odd) {
            url = MatchHttpConstant.teamFinishMatchUrl;
        }
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("teamId", id)
                .add("sportId", type)
                .add("sort", "desc")
                .add("limit", 10)
                .add("page", page)
                .asParser(new ResponseParser<PageResponse<CompetetionRecentMatchBean>>(){})
                .map(new Function<PageResponse<CompetetionRecentMatchBean>, Object>() {
                    @Override
                    public Object apply(PageResponse<CompetetionRecentMatchBean> response) throws Exception {
                        // Merge matches of the same day and tournament into one entry
                        if (response != null && response.getList() != null && response.getList().size() != 0) {
                            List<CompetetionRecentMatchBean> list = response.getList();
                            LinkedHashMap<String, CompetetionRecentMatchBean> map = new LinkedHashMap<>();
                            for (int i = 0; i < list.size(); i++) {
                                CompetetionRecentMatchBean bean = list.get(i);
                                // The key is the text of matchTime before its first space,
                                // followed by tournamentName. A matchTime with no space keeps the
                                // whole string. For example, beans A(day1, X), B(day1, X) and
                                // C(day2, X) produce the keys day1X, day1X and day2X.
                                String[] matchTime = bean.matchTime.split(" ");
                                String key = matchTime[0] + bean.tournamentName;
                                // Later matches are folded into the first bean seen for their key
                                // with addListItem. Because LinkedHashMap keeps insertion order,
                                // that first bean keeps its place. In the example, A carries B's
                                // main info and the list becomes A and C.
                                if (map.containsKey(key)) {
                                    map.get(key).addListItem(bean.getMatchMainInfo());
                                } else {
                                    map.put(key, bean);
                                }
                            }
                            // The list is refilled in place, so the same PageResponse keeps its
                            // paging fields, while the list can end up shorter than the 10
                            // requested.
                            response.getList().clear();
                            response.getList().addAll(map.values());
                            map.clear();
                        }
                        // A missing or empty list returns the response just as it arrived.
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> recentMatches.setData((PageResponse<CompetetionRecentMatchBean>) result), new CompetitionTeamRecentMatchesErrorHandler(this)));
    }

    public void loadTeamData(int type, int id, int tune, int sdType) {
        // CS and KOG each have their own endpoint, and every other sport uses the MOBA URL.
        String url = MatchHttpConstant.mobaTeamInfoV2Url;
        if (type == MatchEnum.CS.code) {
            url = MatchHttpConstant.csgoTeamInfoV2Url;
        }else if (type == MatchEnum.KOG.code) {
            url = MatchHttpConstant.kogTeamInfoV3Url;
        }
        // Passing -1 for tune or sdType leaves that parameter out of the query.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(url)))
                .add("sportId", type)
                .add("teamId", id)
                .add("tournamentId", tune, tune != -1)
                .add("type", sdType, sdType != -1)
                .asParser(new ResponseParser<CompetetionDataBean>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dataBean.setData(result), new DataBeanErrorHandler(this)));
    }

    public void loadTournaments(int type, String id) {
        // teamId is sent as the string given, unlike the int ids in the other team loaders.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.teamTournamentInfoUrl)))
                .add("sportId", type)
                .add("teamId",id)
                .asParser(new ResponseListParser<TeamtournamentBean>(){})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> tournamentList.setData(result), new TournamentsErrorHandler(this)));
    }

    public void loadHonorStatistics(int type, int id) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.teamMatchHonorStatisticsUrl)))
                .add("teamId", id)
                .add("sportId", type)
                .asParser(new ResponseParser<CompetetionTeamHonorStatisticsBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> honorStatistics.setData(result), new HonorErrorHandler(this)));
    }

    /**
     * 按赛事名称和比赛日期分组，在每组前插入一个标题节点用于列表显示，每场比赛最多保留6条对战数据
     */
    private static PlayerDetailInfoData attachMatchBattles(int type, PlayerDetailInfoData data) throws Exception {
        if (data == null) {
            return null;
        }
        // Null data returns null, and a null or empty matchRecord returns data unchanged.
        List<PlayerDetailMatchRecord> matchRecord = data.matchRecord;
        if (matchRecord == null || matchRecord.isEmpty()) {
            return data;
        }
        //添加按赛事数据分割的节点
        List<PlayerDetailMatchRecord> datas = new ArrayList<>();
        String lastId="";  // 最后一次分割的赛事
        String lastTime=""; //最后分割的赛事时间
        for (PlayerDetailMatchRecord bean : matchRecord) {
            // Days are compared at day precision, so two records a few hours apart on the same day
            // count as the same day.
            String matchTime = TimeUtil.formatTime(TimeUtils.toTimestamp(bean.matchTime), "yyyy-MM-dd");
            // A header is added before the first record and whenever the tournament name or the
            // day differs from the last header. For example, (X, day1), (X, day1), (Y, day1)
            // becomes header X, r1, r2, header Y, r3. Only the last header is compared, so a
            // tournament that returns after another one gets a new header. An empty tournamentName
            // leaves lastId empty, so each such record gets its own header.
            if (TextUtils.isEmpty(lastId) ||
                    !lastId.equals(bean.tournamentName) || !lastTime.equals(matchTime)) {
                lastId = bean.tournamentName;
                datas.add(new PlayerDetailMatchRecord(bean.matchTime, lastId, 0));
                lastTime = matchTime;
            }
            // Headers never get battle children. Only real records receive an expandNode list
            // below.
            final List<PlayerDetailMatchBattleInfo> matchBattleInfo = bean.matchBattleInfo;
            if (matchBattleInfo != null) {
                List<BaseNode> expandNode = new ArrayList<>();
                for (PlayerDetailMatchBattleInfo playerDetailMatchBattleInfo : matchBattleInfo) {
                    // Each battle is stamped with its parent's matchId and with the sport type
                    // before it becomes a child node.
                    playerDetailMatchBattleInfo.matchId = bean.matchId;
                    playerDetailMatchBattleInfo.matchType = type;
                    expandNode.add(playerDetailMatchBattleInfo);
                    // The size check comes after the add, so at most 6 battles are kept. With 9
                    // battles, the first 6 are stamped and added, and the rest stay only in
                    // matchBattleInfo.
                    if (expandNode.size() == 6) {
                        break;
                    }
                }
                bean.expandNode = expandNode;
            }
            // Every record starts collapsed, whether or not it has battles.
            bean.setExpanded(false);
            datas.add(bean);
        }
        // matchRecord is replaced by the new list, which is longer than before by the number of
        // headers inserted.
        data.matchRecord = datas;
        return data;
    }

    // Entry points for the error handlers of the requests above.
    public static void onHonorStatisticsError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postHonorStatisticsError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onTypedTeamInfoError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postTypedTeamInfoError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onDataError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postDataError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onRecentMatchesError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postRecentMatchesError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onTournamentError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postTournamentError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onTeamInfoError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postTeamInfoError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onMemberError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            vm.postMemberError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onPlayerInfoError(CompetitionTeamVM vm, ErrorInfo info) {
        try {
            // This path also logs the failure, because postPlayerInfoError logs before posting.
            vm.postPlayerInfoError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast is a no-op, so the caught throwable is rethrown as it is.
        throw (T) thrown;
    }
}
