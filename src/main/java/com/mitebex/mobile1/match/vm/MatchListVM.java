/*
 * Loads match lists and league filters over HTTP and publishes them through two LiveDataWrap
 * holders. Each load builds an RxHttp request and reshapes the response on an io scheduler into a
 * flat list of MatchItem rows: match rows are typed 0 or 1 and header rows are typed 2. The result
 * is then delivered on the main thread. The e-sports tab selected in EsportsTabUtil at request
 * time overrides the league ids of match requests. Failures go to separate OnError handler objects
 * given this view model, and the static notify methods let such classes run the private failure
 * methods.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.manager.MatchFilterManager;
import com.mitebex.mobile1.match.model.MatchFilter;
import com.mitebex.mobile1.match.model.MatchRes;
import com.mitebex.mobile1.match.model.MatchStatus;
import com.mitebex.mobile1.match.model.MatchStatusCode;
import com.mitebex.mobile1.score.utils.EsportsTabUtil;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rxhttp.RxHttp;

public class MatchListVM extends BaseViewModel {

    /**
     * Match lists arrive here with the request's refresh flag as tag, and errors are tagged the
     * same way.
     */
    public LiveDataWrap<List<MatchItem>> matchListData = new LiveDataWrap<>();
    /**
     * Holds the filter list after loadMatchFilters has removed unusable entries and marked
     * selections.
     */
    public LiveDataWrap<List<MatchFilter>> filterListData = new LiveDataWrap<>();
    /**
     * Shared by every instance and thread; SimpleDateFormat keeps mutable state while formatting,
     * so all use goes through formatDay. The pattern uses the default locale read when the class
     * loads.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Locks on the shared formatter so mappers running on different io threads cannot corrupt each
     * other's output. The argument must be a Date or a Number of epoch milliseconds, since
     * DateFormat.format throws IllegalArgumentException for other types.
     */
    private static String formatDay(Object time) {
        synchronized (dateFormat) {
            return dateFormat.format(time);
        }
    }

    public MatchListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取赛事列表
     */
    public void loadMatchList(int game, boolean refresh) {
        // Stays null unless a tab is selected, and then no leagueId parameter is sent.
        String leagueId = null;
        ScoreLeagueTabBean scoreLeagueTabBeanSelected = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        if (scoreLeagueTabBeanSelected != null) {
            leagueId = scoreLeagueTabBeanSelected.getTournamentId();
        }

        // game is sent unless it is -2, and leagueId only when non-empty; the mapped rows go to
        // onMatchListResult with the refresh flag on the main thread.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchFollowsUrl)))
                .add("game", game, game != -2)
                .add("leagueId", leagueId, !TextUtils.isEmpty(leagueId))
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes response) {
                        List<MatchItem> matchItems = new ArrayList<>();
                        // A null body yields an empty list, so observers get data rather than an
                        // error.
                        if (response == null) {
                            return matchItems;
                        }
                        // Rows come out in a fixed order: live, then upcoming, then finished. Live
                        // and upcoming rows share type 0 and finished rows get type 1.
                        List<MatchItem> going = response.getGoing();
                        List<MatchItem> uncoming = response.getUncoming();
                        List<MatchItem> finish = response.getFinish();
                        if (going != null) {
                            for (MatchItem item : going) {
                                item.setItemType(0);
                            }
                            matchItems.addAll(going);
                        }

                        if (uncoming != null) {
                            for (MatchItem item : uncoming) {
                                item.setItemType(0);
                            }
                            matchItems.addAll(uncoming);
                        }

                        if (finish != null) {
                            for (MatchItem item : finish) {
                                item.setItemType(1);
                            }
                            matchItems.addAll(finish);
                        }
                        return matchItems;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())      //回调在主线程
                .subscribe(list -> onMatchListResult(refresh, list), new MatchListFailureHandler(MatchListVM.this, refresh)));

    }

    /**
     * Null when no tab is selected or its id is empty; otherwise the raw id string, returned
     * unsplit even if it holds commas.
     */
    @Nullable
    public String getSelectedTournamentId() {
        ScoreLeagueTabBean scoreLeagueTabBeanSelected = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        if (scoreLeagueTabBeanSelected != null) {
            String tournamentIdsStr = scoreLeagueTabBeanSelected.getTournamentId();
            if (TextUtils.isEmpty(tournamentIdsStr)) {
                return null;
            }
            return tournamentIdsStr;
        }
        return null;
    }



    /**
     * Publishes without a tag, unlike onMatchListResult, which tags data with the refresh flag.
     */
    private void onMatchListLoaded(List<MatchItem> matchItemList) throws Exception {
        Logan.log("getMatchList", matchItemList);
        matchListData.setData(matchItemList);

    }

    /**
     * Reached through notifyMatchListError; logs, then stores the error tagged with the refresh
     * flag, the same as onMatchListFailed.
     */
    private void onMatchListError(boolean refresh, ErrorInfo error) throws Exception {
        Logan.log("getMatchList", error);
        matchListData.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), refresh);
    }


    /**
     * 获取筛选项接口
     */
    public void loadMatchFilters(int game, String date) {
        // Posts date and game as JSON fields; the mapper then drops unusable filters and marks
        // which ones start selected.
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.withBaseUrl(MatchHttpConstant.tournamentListUrl)))
                .add("date", date)
                .add("game", game)
                .asResponseList(MatchFilter.class)
                .map(new Function<List<MatchFilter>, List<MatchFilter>>() {
                    @Override
                    public List<MatchFilter> apply(List<MatchFilter> results) {
                        // Null becomes an empty list, so filter observers receive data on success.
                        if (results == null) {
                            return new ArrayList<>();
                        }
                        // The selection saved for this game and date; null or empty means no
                        // choice is stored.
                        String[] selectIds = MatchFilterManager.getInstance().getSelectedLeagueIds(game, date);
                        if (selectIds == null || selectIds.length == 0) {
                            // With no saved choice, every remaining filter is selected. The loop
                            // runs backwards so remove(i) shifts only entries already visited.
                            for (int i = results.size() - 1; i >= 0; i--) {
                                MatchFilter item = results.get(i);
                                if (item == null
                                        || TextUtils.isEmpty(item.getLeagueId())
                                        || TextUtils.isEmpty(item.getLeagueName())) {
                                    results.remove(i);
                                } else {
                                    item.setSelected(true);
                                }
                            }
                        } else {
                            // With a saved choice, a filter is set selected only when its leagueId
                            // equals a non-empty saved id; other filters are not cleared and keep
                            // their parsed state. Example: ids 1 and 3 plus one entry with a blank
                            // name, saved ids {"3"}: the blank entry is removed and only id 3 is
                            // marked.
                            for (int i = results.size() - 1; i >= 0; i--) {
                                MatchFilter item = results.get(i);
                                if (item == null
                                        || TextUtils.isEmpty(item.getLeagueId())
                                        || TextUtils.isEmpty(item.getLeagueName())) {
                                    results.remove(i);
                                } else {
                                    for (String s : selectIds) {
                                        if (TextUtils.isEmpty(s)) {
                                            continue;
                                        }
                                        if (s.equals(item.getLeagueId())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                        // The input list is edited in place and returned.
                        return results;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())      //回调在主线程
                .subscribe(this::onFilterListLoaded, new MatchListErrorHandler(MatchListVM.this)));
    }

    private void onFilterListLoaded(List<MatchFilter> filterList) throws Exception {
        Logan.log("getMatchFilterList", filterList);
        filterListData.setData(filterList);
    }

    /**
     * Reached through notifyFilterListFailed; sets an error on filterListData with no tag.
     */
    private void onFilterListFailed(ErrorInfo error) throws Exception {
        Logan.log("getMatchFilterList", error);
        filterListData.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Decides whether a date header goes before an item. For the first item (lastDate null), a
     * header appears only when its date is not today, so a list starting today begins without one;
     * after that, any change from lastDate triggers one. curDate must be non-null.
     */
    static boolean isDifferentDay(String lastDate, String curDate) {
        String now = formatDay(System.currentTimeMillis());
        if (lastDate == null) {  //说明是第一项
            if (!curDate.equals(now)) {   //且不是当日
                return true;
            }
        } else if (!lastDate.equals(curDate)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new list with a type-2 header row before each run of items sharing a date, labelled
     * as the date, four spaces, then TimeUtils.getDayLabel. lastDate advances only when a header
     * is added, so leading items dated today keep comparing against today. Only neighbours are
     * compared, so input out of date order can give a date a second header.
     */
    private List<MatchItem> insertDateHeaders(List<MatchItem> ucomming) {
        List<MatchItem> newList = new ArrayList<>();
        String lastDate = null;
        for (MatchItem item : ucomming) {
            String curDate = formatDay(item.getMatchTime());
            if (isDifferentDay(lastDate, curDate)) {
                String time = TimeUtils.getDayLabel(item.getMatchTime());
                MatchItem headItem = new MatchItem();
                headItem.setItemType(2);
                headItem.setMatchTimeStr(curDate + "    " + time);
                newList.add(headItem);
                lastDate = curDate;
            }
            newList.add(item);
        }
        return newList;
    }

    /**
     * Delivers a successful list tagged with the refresh flag the request was started with.
     */
    private void onMatchListResult(boolean refresh, List<MatchItem> dataList) throws Exception {
        matchListData.setDataWithTag(dataList, refresh);
    }

    /**
     * Reached through notifyMatchListFailed.
     */
    private void onMatchListFailed(boolean refresh, ErrorInfo error) throws Exception {
        Logan.log("getMatchList", error);
        matchListData.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), refresh);
    }

    /**
     * 获取指定赛事当日的比赛列表
     */
    public void loadMatchesByDate(int game, String leagueId) {
        // Requests today's matches for any status (0), not as a refresh, limited to the one
        // league, on the default matches URL.
        String[] leagueIds = new String[]{leagueId};
        loadMatchesWithTournaments(TimeUtil.formatCurrentTime("yyyy-MM-dd"), game, 0, false, leagueIds, MatchHttpConstant.matchesUrl);
    }

    /**
     * 获取赛事列表
     */
    public void loadMatches(String date, int scoreGameType, int status, boolean refresh, int filterId) {
        // No query range; a filterId of -1 means the saved filters are used, as loadMatchesForGame
        // shows.
        loadMatchesForGame(date, null, null, scoreGameType, status, refresh, filterId);
    }

    /**
     * Skips the filter lookup: the given ids and endpoint go straight to requestMatches, still
     * subject to the selected-tab override.
     */
    public void loadMatchesWithTournaments(String date, int scoreGameType, int status, boolean refresh, String[] tournamentIds, String urlKey) {
        requestMatches(date, null, null, scoreGameType, status, refresh, tournamentIds, urlKey);
    }

    /**
     * 获取赛事列表
     */
    public void loadMatchesForGame(String date, String queryStartDate, String queryEndDate,
                                   int scoreGameType, int status, boolean refresh, int filterId) {
        // filterId -1 keeps the default endpoint and the league ids saved in MatchFilterManager
        // for this game and date. Any other value switches to worldCupMatchesUrl, which makes
        // requestMatches add isAll=1, and sends that id alone; for example, filterId 7 gives
        // leagueIds {"7"}.
        String url = MatchHttpConstant.matchesUrl;
        if (filterId != -1) {
            url = MatchHttpConstant.worldCupMatchesUrl;
        }
        if (filterId == -1) {
            requestMatches(date, queryStartDate, queryEndDate,
                    scoreGameType, status, refresh, MatchFilterManager.getInstance().getSelectedLeagueIds(scoreGameType, date), url);
        } else {
            String realLeagueId = String.valueOf(filterId);
            requestMatches(date, queryStartDate, queryEndDate,
                    scoreGameType, status, refresh, new String[]{realLeagueId}, url);
        }
    }

    /**
     * The selected e-sports tab wins over leagueIds. A non-empty tournament id replaces them,
     * split on commas, so "12,34" gives {"12", "34"}. With no tab selected, the caller's leagueIds
     * are kept. An empty array becomes null, and then the leagueId flag
     * is false.
     */
    public void requestMatches(String date, String queryStartDate, String queryEndDate,
                               int scoreGameType, int status,
                               boolean refresh, String[] leagueIds, String url) {
        ScoreLeagueTabBean scoreLeagueTabBeanSelected = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        if (scoreLeagueTabBeanSelected != null) {
            String leagueIdsStrSelected = scoreLeagueTabBeanSelected.getTournamentId();
            if (!TextUtils.isEmpty(leagueIdsStrSelected)) {
                if (leagueIdsStrSelected.contains(",")) {
                    leagueIds = leagueIdsStrSelected.split(",");
                } else {
                    leagueIds = new String[]{leagueIdsStrSelected};
                }
            } else {
                if (leagueIds == null || leagueIds.length <= 0) {
                    leagueIds = null;
                }
            }
        } else if (leagueIds != null && leagueIds.length <= 0) {
            leagueIds = null;
        }
        // Optional parameters are added only when their condition holds: game unless it is -2, the
        // query dates when non-empty, isAll=1 only for the world-cup endpoint, and leagueId as an
        // array only when it has entries. status is always sent.
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.withBaseUrl(url)))
                .add("date", date)
                .add("queryStartDate", queryStartDate, !TextUtils.isEmpty(queryStartDate))
                .add("queryEndDate", queryEndDate, !TextUtils.isEmpty(queryEndDate))
                .add("game", scoreGameType, scoreGameType != -2)
                .add("status", status)
                .add("isAll", 1, MatchHttpConstant.worldCupMatchesUrl.equals(url))
                .add("leagueId", leagueIds, leagueIds != null && leagueIds.length > 0)
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes response) {
                        List<MatchItem> matchItems = new ArrayList<>();
                        if (response == null) {
                            return matchItems;
                        }
                        List<MatchItem> going = response.getGoing();
                        List<MatchItem> ucomming = response.getUncoming();
                        List<MatchItem> finish = response.getFinish();
                        // Each group is typed even when status leaves it out. Status 0 gives live
                        // rows, then upcoming rows with date headers, then finished rows; 1 gives
                        // upcoming only; 2 gives live only; 3 gives finished only. Any other value
                        // yields an empty list.
                        if (going != null && !going.isEmpty()) {
                            for (MatchItem item : going) {
                                item.setItemType(0);
                            }
                            if (status == 0 || status == 2) {    //进行中，全部时，显示进行中列表
                                matchItems.addAll(going);
                            }
                        }

                        if (ucomming != null && !ucomming.isEmpty()) {
                            for (MatchItem item : ucomming) {
                                item.setItemType(0);
                            }
                            if (status == 1) {       //未开始时，显示赛程列表 ,
                                matchItems.addAll(ucomming);
                            }
                            if (status == 0) {      //全部时，显示赛程列表
                                // Only the all view gets date headers; status 1 shows upcoming
                                // rows without them.
                                matchItems.addAll(insertDateHeaders(ucomming));
                            }
                        }

                        if (finish != null && !finish.isEmpty()) {
                            for (MatchItem item : finish) {
                                item.setItemType(1);
                            }
                            if (status == 3) {      //已结束时显示已结束列表
                                matchItems.addAll(finish);
                            }
                            if (status == 0) {   //全部时显示已结束
                                // The finished heading is added only when live or upcoming rows
                                // come before it, so an all view with only finished matches has no
                                // heading.
                                if (!ListUtil.isEmpty(matchItems)) {  //有数据时显示标题，
                                    MatchItem headItem = new MatchItem();
                                    headItem.setItemType(2);
                                    headItem.setMatchTimeStr("已结束");
                                    matchItems.add(headItem);
                                }
                                matchItems.addAll(finish);
                            }
                        }
                        // Runs over every row, headers included. A positive matchTime replaces
                        // matchTimeStr with an HH:mm clock time; rows whose matchTime is 0 or less
                        // keep their existing text.
                        for (MatchItem matchItem : matchItems) {
                            if (matchItem.getMatchTime() > 0) {
                                matchItem.setMatchTimeStr(TimeUtil.formatTime(matchItem.getMatchTime(), "HH:mm"));
                            }
                            // A live row gets a status string: the round name from statusCode plus
                            // a space, then timePlayed / 60 with an apostrophe when timePlayed is
                            // at least 60. Example: SECOND_ROUND with 754 gives 754 / 60 = 12, so
                            // "第二局 12'"; with 59 it stays "第二局 ". A code outside the five rounds
                            // gives only the minutes part.
                            if (matchItem.getStatus() == MatchStatus.MATCHING.code) { //赛事进行中

                                MatchStatusCode code = MatchStatusCode.typeOfValue(matchItem.getStatusCode());
                                String scoreStr = "";
                                switch (code) {
                                    case FIRST_ROUND: {
                                        scoreStr = "第一局";
                                        break;
                                    }
                                    case SECOND_ROUND: {
                                        scoreStr = "第二局";
                                        break;
                                    }
                                    case THIRD_ROUND: {
                                        scoreStr = "第三局";
                                        break;
                                    }
                                    case FORTH_ROUND: {
                                        scoreStr = "第四局";
                                        break;
                                    }
                                    case FIFTH_ROUND: {
                                        scoreStr = "第五局";
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(scoreStr)) {
                                    scoreStr = scoreStr.concat(" ");
                                }
                                if (matchItem.getTimePlayed() >= 60) {
                                    int mins = matchItem.getTimePlayed() / 60;
                                    scoreStr = scoreStr.concat(String.valueOf(mins).concat("'"));
                                }
                                matchItem.setMatchStatusStr(scoreStr);
                            }
                        }
                        return matchItems;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())      //回调在主线程
                .subscribe(list -> onMatchListResult(refresh, list), new MatchListRefreshErrorHandler(MatchListVM.this, refresh)));
    }

    /**
     * These static entry points let the OnError adapter classes run the private failure methods.
     * Any throwable from them is rethrown as is, checked exceptions included, without wrapping.
     */
    public static void notifyMatchListFailed(MatchListVM vm, boolean refresh, ErrorInfo error) {
        try {
            vm.onMatchListFailed(refresh, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void notifyFilterListFailed(MatchListVM vm, ErrorInfo error) {
        try {
            vm.onFilterListFailed(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void notifyMatchListError(MatchListVM vm, boolean refresh, ErrorInfo error) {
        try {
            vm.onMatchListError(refresh, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不包装，原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted. With T inferred as
        // RuntimeException at each call site, the compiler asks for no throws clause, and the
        // return type lets callers write throw sneakyThrow(...). The method never returns
        // normally.
        throw (T) thrown;
    }

}
