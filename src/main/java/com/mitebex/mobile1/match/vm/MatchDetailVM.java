/*
 * Loads e-sports match odds grouped by battle, and one company's odds history. Each response is
 * parsed on the io scheduler and post-processed in a map step, then published to a LiveDataWrap on
 * the main thread. loadOdds compares the fresh odds with the groups the page already shows,
 * matched by battleId and companyId, and fills in missing up/down markers. loadCompanyLogs colors
 * each history entry against the entry after it. Failures go to error-handler objects built with
 * this VM.
 */
package com.mitebex.mobile1.match.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.MatchOdsItem;
import com.mitebex.mobile1.match.model.MatchOdsLogData;

import java.util.ArrayList;
import java.util.List;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 电竞比赛详情的指数：各局各公司的胜负指数（定时重拉），以及某公司的指数变化记录。
 * 各游戏的详情 VM（CsMatchDetailVM、DotaDetailVM）在此之上加自己的数据。
 * （足球等比赛详情的 score.ui.detail.vm.MatchDetailVM 是另一套数据，不与此合并。）
 */
public class MatchDetailVM extends BaseViewModel {

    /**
     * These colors are given to log entries: COLOR_UP for a rise, COLOR_DOWN for a fall, and
     * COLOR_SAME for no change or when there is no earlier entry.
     */
    private static final int COLOR_UP = Color.parseColor("#E43232");
    private static final int COLOR_DOWN = Color.parseColor("#16A854");
    private static final int COLOR_SAME = Color.parseColor("#999999");

    /** 按局分组的指数，每组的第一项给出 battleId（0 为全场） */
    public LiveDataWrap<List<List<MatchOdsItem>>> oddsLiveData = new LiveDataWrap<>();
    /** 一家公司的指数变化记录 */
    public LiveDataWrap<List<MatchOdsLogData>> logLiveData = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 拉取指数。previousGroups 为页面上正在显示的上一次结果：同一局同一公司的即时指数有变动时，
     * 按变动方向标记升降（服务端已给出方向的保持不变）。
     */
    public void loadOdds(String matchId, List<List<MatchOdsItem>> previousGroups) {
        // The outer list is copied when the call is made, so replacing groups in the caller's list
        // during the request does not change the comparison; inner lists and items are still
        // shared. A null list becomes an empty one, so nothing gets marked.
        final List<List<MatchOdsItem>> previous = previousGroups == null ? new ArrayList<>() : new ArrayList<>(previousGroups);
        // The map step runs before observeOn, so marking happens off the main thread and
        // oddsLiveData only ever receives items that are already marked.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchDetailUrl)))
                .add("matchId", matchId)
                .asParser(new ResponseParser<List<List<MatchOdsItem>>>() {})
                .map(groups -> markChanges(groups, previous))
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> oddsLiveData.setData(groups), new MatchDetailRetryErrorHandler(this)));
    }

    /**
     * 拉取一家公司的指数变化记录（新的在前）；每条的文字颜色按相对下一条（更早的一条）的升降给出。
     */
    public void loadCompanyLogs(String matchId, String companyId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchLogUrl)))
                .add("matchId", matchId)
                .add("companyId", companyId)
                .asParser(new ResponseParser<List<MatchOdsLogData>>() {})
                .map(MatchDetailVM::colorLogs)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logs -> logLiveData.setData(logs), new MatchDetailErrorHandler(this)));
    }

    /**
     * Mutates the fresh items in place and returns the same list; a null response becomes an empty
     * list. An item is only touched when a previous item with the same battleId and companyId
     * exists.
     */
    private static List<List<MatchOdsItem>> markChanges(List<List<MatchOdsItem>> groups, List<List<MatchOdsItem>> previous) {
        if (groups == null) {
            return new ArrayList<>();
        }
        for (List<MatchOdsItem> group : groups) {
            if (group == null) {
                continue;
            }
            for (MatchOdsItem item : group) {
                MatchOdsItem old = find(previous, item);
                if (item == null || old == null) {
                    continue;
                }
                // A nonzero value is the server's own direction and is kept; only 0 is replaced.
                // Example: a previous home value of 1.85 and a new one of 1.92 compare as
                // positive, so the item is marked as a rise.
                if (item.getHomeTeamAOdsUp() == 0) {
                    item.setHomeTeamAOdsUp(compare(item.getHomeValue(), old.getHomeValue()));
                }
                if (item.getAwayTeamAOdsUp() == 0) {
                    item.setAwayTeamAOdsUp(compare(item.getAwayValue(), old.getAwayValue()));
                }
            }
        }
        return groups;
    }

    /**
     * Scans every previous group in order, and the first item matching both battleId and companyId
     * wins. A null item or no match gives null.
     */
    private static MatchOdsItem find(List<List<MatchOdsItem>> groups, MatchOdsItem item) {
        if (item == null) {
            return null;
        }
        for (List<MatchOdsItem> group : groups) {
            if (group == null) {
                continue;
            }
            for (MatchOdsItem old : group) {
                if (old != null && old.getBattleId() == item.getBattleId()
                        && TextUtils.equals(old.getCompanyId(), item.getCompanyId())) {
                    return old;
                }
            }
        }
        return null;
    }

    /**
     * Returns the sign Float.compare defines for now against before: positive for a rise, negative
     * for a fall, zero when equal.
     */
    private static int compare(String now, String before) {
        return Float.compare(StringParser.toFloat(now), StringParser.toFloat(before));
    }

    /**
     * Entries arrive newest first, so each one is compared with the entry at i + 1. Example:
     * values 2.10, 2.00, 2.00 give up, same, same, because the last entry is the oldest and has
     * nothing to compare against.
     */
    private static List<MatchOdsLogData> colorLogs(List<MatchOdsLogData> logs) {
        if (logs == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < logs.size(); i++) {
            MatchOdsLogData log = logs.get(i);
            MatchOdsLogData earlier = i + 1 < logs.size() ? logs.get(i + 1) : null;
            log.setHomeColorRes(colorOf(earlier == null ? 0 : compare(log.getHomeValue(), earlier.getHomeValue())));
            log.setAwayColorRes(colorOf(earlier == null ? 0 : compare(log.getAwayValue(), earlier.getAwayValue())));
        }
        return logs;
    }

    private static int colorOf(int change) {
        return change > 0 ? COLOR_UP : change < 0 ? COLOR_DOWN : COLOR_SAME;
    }

    /** 指数变化记录出错（MatchDetailErrorHandler） */
    public static void notifyError(MatchDetailVM vm, ErrorInfo errorInfo) {
        vm.logLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** 定时重拉的指数出错（MatchDetailRetryErrorHandler）：页面显示错误并在稍后重拉 */
    public static void notifyRetryError(MatchDetailVM vm, ErrorInfo errorInfo) {
        vm.oddsLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
