/*
 * Turns match status codes into list labels. getSCString first settles not-started, finished and
 * abnormal matches from either the coarse status or the code. It then passes live football and
 * basketball matches to private helpers that build minute or quarter-and-clock text, and gives
 * other sports a generic label. The other public methods answer single questions about a code or a
 * sport type. All members are static and keep no state.
 */
package com.mitebex.mobile1.baselib.data.match;

/**
 * 比赛状态码（statusCode）与列表上的状态文字。
 * <pre>
 * 0        未开始
 * 1-99     进行中：足球 1 上半场、2 中场、20 下半场、21 加时、22 点球；
 *          篮球 31-34 第一至四节、35 中场、36 加时；其他球类 10 进行中
 * 100      完场
 * 101 起   延期、中断、腰斩、取消等
 * </pre>
 * status 是比赛的大状态：1 未开始、2 进行中、3 完场、大于 3 异常。
 */
public class ConstantStatusCode {

    public static final int NOT_STARTED = 0;
    public static final int FOOTBALL_FIRST_HALF = 1;
    public static final int FOOTBALL_HALF_TIME = 2;
    public static final int FOOTBALL_SECOND_HALF = 20;
    public static final int FOOTBALL_EXTRA_TIME = 21;
    public static final int FOOTBALL_PENALTY = 22;
    public static final int GOING = 10;
    public static final int BASKETBALL_FIRST_QUARTER = 31;
    public static final int BASKETBALL_HALF_TIME = 35;
    public static final int BASKETBALL_OVERTIME = 36;
    public static final int FINISHED = 100;

    /**
     * Open range: 0 and 100 are excluded, and so is every abnormal code from 101 up, so 101 gives
     * false.
     */
    public static boolean isGoing(int statusCode) {
        return statusCode > NOT_STARTED && statusCode < FINISHED;
    }

    public static boolean isFinished(int statusCode) {
        return statusCode == FINISHED;
    }

    /** 比赛刚开打时的状态码 */
    public static int getFirstPeriodStatus(int sportType) {
        // Only football (1) and basketball (2) have their own first-period code; any other sport
        // type, unknown ones included, gets GOING (10).
        switch (sportType) {
            case 1:
                return FOOTBALL_FIRST_HALF;
            case 2:
                return BASKETBALL_FIRST_QUARTER;
            default:
                return GOING;
        }
    }

    /** 球类名称：1 足球、2 篮球、3 棒球、5 网球、101-104 电竞 */
    public static String getBallNameBySportType(int sportType) {
        // Unknown types return an empty string, not null, so the result can be shown directly.
        switch (sportType) {
            case 1:
                return "足球";
            case 2:
                return "篮球";
            case 3:
                return "棒球";
            case 5:
                return "网球";
            case 101:
            case 102:
            case 103:
            case 104:
                return "电竞";
            default:
                return "";
        }
    }

    /**
     * 列表上的状态文字。足球进行中显示分钟（如 "23'"，半场补时显示 "45+2'"），篮球显示节次和本节已打时间。
     *
     * @param matchTime     开赛时间（毫秒），未开始时不显示
     * @param status        大状态
     * @param statusCode    状态码
     * @param timePlayed    已进行的秒数（足球为全场，篮球为本节）
     * @param timeInjuryAdd 补时分钟
     * @param sportType     球类
     */
    public static String getSCString(long matchTime, int status, int statusCode, int timePlayed, int timeInjuryAdd, int sportType) {
        // Checks run in this order and the first match wins: status 2 with code 0 still shows "未",
        // and status 1 with code 100 shows "未", not "完".
        if (status == 1 || statusCode == NOT_STARTED) {
            return "未";
        }
        if (status == 3 || statusCode == FINISHED) {
            return "完";
        }
        // Either field alone marks a match as abnormal: status 4 with code 101 gives "延期", but
        // status 4 with an in-play code such as 20 gives "待定".
        if (status > 3 || statusCode > FINISHED) {
            return abnormalName(statusCode);
        }
        if (sportType == 1) {
            return footballLabel(statusCode, timePlayed, timeInjuryAdd);
        }
        if (sportType == 2) {
            return basketballLabel(statusCode, timePlayed);
        }
        return "进行中";
    }

    private static String footballLabel(int statusCode, int timePlayed, int timeInjuryAdd) {
        // Minutes are 1-based: 0 to 59 seconds is minute 1, so 1380 seconds gives 23 + 1 = 24.
        int minute = timePlayed / 60 + 1;
        switch (statusCode) {
            case FOOTBALL_FIRST_HALF:
                // Past minute 45 the first half shows stoppage time: 2820 seconds gives minute 48,
                // shown as "45+3'".
                return minute > 45 ? "45+" + (minute - 45) + "'" : minute + "'";
            case FOOTBALL_HALF_TIME:
                return "中";
            case FOOTBALL_SECOND_HALF:
                // The second half never shows below 46, so a clock still near first-half time
                // shows "46'"; 5520 seconds gives minute 93, shown as "90+3'".
                return minute > 90 ? "90+" + (minute - 90) + "'" : Math.max(minute, 46) + "'";
            case FOOTBALL_EXTRA_TIME:
                return "加时";
            case FOOTBALL_PENALTY:
                return "点球";
            default:
                return "进行中";
        }
    }

    private static String basketballLabel(int statusCode, int timePlayed) {
        if (statusCode == BASKETBALL_HALF_TIME) {
            return "中场";
        }
        String period;
        // Codes 31 to 34 index four numeral characters: 33 - 31 = 2 picks the third, giving "第三节".
        // Code 35 was handled above and is also excluded by the bound.
        if (statusCode >= BASKETBALL_FIRST_QUARTER && statusCode < BASKETBALL_HALF_TIME) {
            period = "第" + "一二三四".charAt(statusCode - BASKETBALL_FIRST_QUARTER) + "节";
        } else if (statusCode == BASKETBALL_OVERTIME) {
            period = "加时";
        } else {
            return "进行中";
        }
        // Negative values are clamped to 0; 754 seconds becomes "12:34", so code 33 shows "第三节
        // 12:34".
        int seconds = Math.max(timePlayed, 0);
        return period + " " + String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String abnormalName(int statusCode) {
        // Only 101 to 104 are named; any other code that reaches here shows "待定".
        switch (statusCode) {
            case 101:
                return "延期";
            case 102:
                return "中断";
            case 103:
                return "腰斩";
            case 104:
                return "取消";
            default:
                return "待定";
        }
    }
}
