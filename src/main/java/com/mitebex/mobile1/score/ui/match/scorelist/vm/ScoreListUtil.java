/*
 * Builds request parameter maps for the score list, normalises match rows before display, and
 * produces day rows and a date picker for the schedule, result and followed-match lists.
 * Parameters come either from a saved filter through buildParams or from a list fragment through
 * buildRequestParams. Both paths go through one private builder, so every request carries the same
 * base keys. The row fixers share fixLeague and fixStatusLabel, and each sport calls them in a
 * fixed order. The static tab and filter status fields are written only through their setters.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.Utils;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.MatchTimeBean;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比分列表的工具：请求参数、列表行的整理（联赛色、联赛名、状态文字）、日期行与日期选择、关注列表的分组。
 */
public class ScoreListUtil {

    /** 点击热门图标后筛选页签重新出现的延时（毫秒） */
    public static final long HOT_ICON_CLICK_DELAY = 3000L;
    /** 选中筛选页签后热门图标重新出现的延时（毫秒） */
    public static final long TAB_SELECT_DELAY = 1500L;
    /** 赛程/赛果日期行的天数 */
    public static int dateCount = 7;

    /** 最近一次筛选所在列表的页签与筛选状态 */
    private static int tabIndex;
    /**
     * Kept as "" rather than null so readers can compare it without a null check.
     */
    private static String filterStatus = "";

    // ---------------- 请求参数 ----------------

    /** 预加载用的默认筛选：足球"全部"列表当前保存的筛选 */
    public static MatchFilterConfig defaultRequest() {
        // The stored filter for football slot 0 is reused, and sportType is then forced to
        // football whatever the stored config holds.
        MatchFilterConfig config = MatchFilterConstants.getFilterConfig(MatchFilterConstants.MatchType.FOOTBALL, 0);
        config.sportType = MatchFilterConstants.MatchType.FOOTBALL;
        return config;
    }

    /** 按筛选（其 sportType、status、date）建列表请求参数 */
    public static Map<String, Object> buildParams(MatchFilterConfig config) {
        // A sportType of zero or below falls back to football, an empty date becomes today, and a
        // null status becomes "" (all). Sort type is always 0 on this path.
        int sportType = config.sportType > 0 ? config.sportType : MatchFilterConstants.MatchType.FOOTBALL;
        String date = TextUtils.isEmpty(config.date) ? TimeUtils.getCurrentDate() : config.date;
        return build(sportType, config.status == null ? "" : config.status, date, 0, config);
    }

    /** 某个比分列表页的请求参数：项目、列表状态（页签类型，全部为 ""）、日期、排序与筛选 */
    public static Map<String, Object> buildRequestParams(BaseScoreListFragment fragment, MatchFilterConfig config) {
        int listType = fragment.getListType();
        String date = fragment.getCurrentTime();
        // The fragment's time may carry a clock part; only the first 10 characters are kept, so
        // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd". A null date passes through unchanged.
        if (date != null && date.length() > 10) {
            date = date.substring(0, 10);
        }
        // List type 0 (all) is sent as an empty status, and any other type as its number, so type
        // 2 becomes "2".
        return build(fragment.getSportType(), listType == 0 ? "" : String.valueOf(listType), date,
                fragment.getDefaultSortType(), config);
    }

    /**
     * The five base keys are always present. A null config counts as "all" and sends isAll 1 with
     * no filter keys. Otherwise filterId is added, and the league and tab id lists are
     * comma-joined only when non-empty, so [12, 34] becomes "12,34".
     */
    private static Map<String, Object> build(int sportType, String status, String date, int sortType, MatchFilterConfig config) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportType", sportType);
        params.put("status", status);
        params.put("date", date);
        params.put("sortType", sortType);
        boolean isAll = config == null || config.isAll;
        params.put("isAll", isAll ? 1 : 0);
        if (!isAll) {
            params.put("filterId", config.id);
            if (config.leagueIdList != null && !config.leagueIdList.isEmpty()) {
                params.put("leagueIds", TextUtils.join(",", config.leagueIdList));
            }
            if (config.tabIdList != null && !config.tabIdList.isEmpty()) {
                params.put("tabIds", TextUtils.join(",", config.tabIdList));
            }
        }
        return params;
    }

    /** 筛选里保存的状态（页签类型的字符串，"" 为全部）对应的页签名，见 MatchFilterConstants.getTabName */
    public static String getStatusName(String status) {
        // A null, empty or non-numeric status maps to tab type 0, so "abc" gives 0 and "3" gives
        // 3.
        int tabType = 0;
        if (!TextUtils.isEmpty(status)) {
            try {
                tabType = Integer.parseInt(status);
            } catch (NumberFormatException e) {
                tabType = 0;
            }
        }
        return MatchFilterConstants.getTabName(tabType);
    }

    /** 记下最近一次筛选所在列表的页签与筛选状态 */
    public static void setTabIndex(int index) {
        tabIndex = index;
    }

    public static void setFilterStatus(String status) {
        // A null status is stored as "" so later reads never see null.
        filterStatus = status == null ? "" : status;
    }

    // ---------------- 列表行整理 ----------------

    /** 联赛色与分组用的联赛名（排序按它比较，不能为 null） */
    private static void fixLeague(MatchScheduleListItemBean match) {
        // The colour is set before the name fallback. allLeagueName falls back to leagueName and
        // ends as "" when both are missing.
        match.initLegelColor();
        if (TextUtils.isEmpty(match.allLeagueName)) {
            match.allLeagueName = match.leagueName == null ? "" : match.leagueName;
        }
    }

    private static void fixStatusLabel(MatchScheduleListItemBean match, int sportType) {
        // timePlayed is cast to int before the call. The sport code picks the text rules: callers
        // pass 1 football, 2 basketball, 3 baseball and 5 tennis.
        match.statusLable = ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode,
                (int) match.timePlayed, match.timeInjuryAdd, sportType);
    }

    /** 未开赛的比赛不显示比分 */
    private static void clearScoresIfNotStarted(MatchScheduleListItemBean match) {
        // Status 1 is treated as "not started". All four full and half scores are zeroed so
        // nothing stale is shown.
        if (match.status == 1) {
            match.hostTeamScore = 0;
            match.guestTeamScore = 0;
            match.hostHalfScore = 0;
            match.guestHalfScore = 0;
        }
    }

    /** 足球行：联赛、比分、状态文字（分钟、中场、完等） */
    public static void fixFootballMatch(MatchScheduleListItemBean match) {
        // The scores are cleared before the label is built, so the label code sees the zeroed
        // values.
        fixLeague(match);
        clearScoresIfNotStarted(match);
        fixStatusLabel(match, 1);
    }

    /** 篮球行：联赛、比分；常规时间比分缺省时取总比分 */
    public static void fixBasketballScore(MatchScheduleListItemBean match) {
        fixLeague(match);
        clearScoresIfNotStarted(match);
        // This runs after the clearing step. A normal score of 0:0 with a total of 98:95 becomes
        // 98:95. A not-started match copies 0:0, and a normal score of 0:5 is left as it is.
        if (match.homeTeamNormalScore == 0 && match.awayTeamNormalScore == 0) {
            match.homeTeamNormalScore = match.hostTeamScore;
            match.awayTeamNormalScore = match.guestTeamScore;
        }
    }

    /** 篮球行：当前节的状态文字 */
    public static void fixBasketballPeriod(MatchScheduleListItemBean match) {
        // Only the status label is rebuilt here; league and score fields are left to
        // fixBasketballScore.
        fixStatusLabel(match, 2);
    }

    /** 网球行：联赛、状态文字、当前局比分 */
    public static void fixTypeFiveMatch(MatchScheduleListItemBean match) {
        // Tennis scores are not cleared. gameScore is built only when it is empty and both parts
        // are non-null, so "15" and "30" give "15:30".
        fixLeague(match);
        fixStatusLabel(match, 5);
        if (TextUtils.isEmpty(match.gameScore) && match.hostGameScore != null && match.guestGameScore != null) {
            match.gameScore = match.hostGameScore + ":" + match.guestGameScore;
        }
    }

    /** 棒球行：联赛、比分、状态文字 */
    public static void fixTypeThreeMatch(MatchScheduleListItemBean match) {
        // Same sequence as football, with sport code 3 for the label rules.
        fixLeague(match);
        clearScoresIfNotStarted(match);
        fixStatusLabel(match, 3);
    }

    // ---------------- 日期 ----------------

    /** 赛程（页签 2）从今天往后 count 天，赛果（页签 3）到今天为止往前 count 天 */
    public static List<FilterHeaderView.MatchDateBean> buildDateList(int tabIndex, int count) {
        // The result tab starts count-1 days back so that its last day is today: count 7 gives
        // offsets -6..0. Any other tab gives 0..6.
        return tabIndex == 3 ? days(-(count - 1), count) : days(0, count);
    }

    /** 关注列表的日期行：今天前后各 dayCount 天，至少 pageSize 天 */
    public static List<FilterHeaderView.MatchDateBean> getDateList(int pageSize, int dayCount) {
        // The window is centred on today. For example, dayCount 3 and pageSize 7 give before = 7,
        // so 15 days are built, from -7 to +7.
        int before = Math.max(dayCount, pageSize);
        return days(-before, before * 2 + 1);
    }

    /**
     * One Calendar is moved to the start offset and then advanced a day per entry, keeping the
     * current time of day. Calendar.add carries across month and year ends, and getTime returns a
     * fresh Date each time.
     */
    private static List<FilterHeaderView.MatchDateBean> days(int fromOffset, int count) {
        List<FilterHeaderView.MatchDateBean> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, fromOffset);
        for (int i = 0; i < count; i++) {
            list.add(new FilterHeaderView.MatchDateBean(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return list;
    }

    /** 日期选择框，选定后回调 "yyyy-MM-dd"；赛程（future）只能选今天及以后 */
    public static void showDatePicker(Activity activity, boolean future, Utils.Callback<String> callback) {
        Calendar now = Calendar.getInstance();
        // The picker's zero-based month matches Calendar.set, so it is passed straight through.
        // The picked day keeps the current clock time before it is formatted.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            callback.onCall(TimeUtils.formatDate(picked.getTime()));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (future) {
            // The minimum is one second before now, so today itself stays selectable and earlier
            // days are disabled.
            dialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        }
        dialog.show();
    }

    /** 赛程/赛果选了日期：日期行选中该天并重新加载 */
    public static void onDateSelected(int tabIndex, BaseScoreListFragment fragment, String date, String currentTime) {
        // A missing header only skips the highlight; the list still reloads.
        if (fragment.createHeaderView() != null) {
            fragment.createHeaderView().selectDate(date);
        }
        fragment.showLoadingAndRefresh();
    }

    // ---------------- 关注列表 ----------------

    /** 关注的比赛按天分组：每天一个日期行再接当天的比赛；indexes 收关注的比赛 id（AttentionMatchsEvent.matchIds） */
    public static List<MultiItemEntity> buildCollectionItems(List<MatchScheduleListItemBean> matches, ArrayList<Integer> indexes) {
        // A null input returns an empty list and leaves indexes untouched. Null entries are
        // skipped.
        List<MultiItemEntity> items = new ArrayList<>();
        if (matches == null) {
            return items;
        }
        String lastDay = null;
        for (MatchScheduleListItemBean match : matches) {
            if (match == null) {
                continue;
            }
            fixLeague(match);
            match.setFocus(1);
            // matchTime is read as epoch milliseconds. A date row is inserted only when the day
            // differs from the previous match, so time-sorted input such as days A, A, B gives
            // header A, m1, m2, header B, m3. Unsorted input repeats headers.
            String day = TimeUtils.formatDate(new Date(match.matchTime));
            if (!day.equals(lastDay)) {
                lastDay = day;
                // The header text is the day, four spaces, then the formatted time of that day's
                // first match.
                items.add(new MatchTimeBean(day + "    " + TimeUtils.formatMatchTime(match.matchTime), match.matchTime, match.status));
            }
            // indexes must be non-null. Ids are appended in the same order as the match rows.
            indexes.add(match.matchId);
            items.add(ScoreDataManager.toScoreBean(match));
        }
        return items;
    }
}
