/*
 * One match row of the score list, with public fields that the server fills and the client may
 * update. Besides plain accessors, it derives some values on demand: status predicates that read
 * only status, live-availability checks from hasLive and animUrl, the display league color chosen
 * by initLegelColor, and checks on the league name's first character. Nothing is cached except
 * leagueColor, which stays unset until initLegelColor runs.
 */
package com.mitebex.mobile1.baselib.data.match;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

import java.util.List;

/**
 * 比分列表里的一场比赛：静态信息（联赛、球队）、比分与状态、扩展信息（直播、情报、热度）和指数。
 * status：1 未开赛，2 进行中，3 已完场，大于 3 为异常（延期、腰斩、取消等）。
 */
public class MatchScheduleListItemBean {
    public int matchId;
    public int sportType;
    public long matchTime;
    public int status;
    /**
     * Fine-grained code as used by ConstantStatusCode; this class does not keep it in sync with
     * status.
     */
    public int statusCode;
    public String statusLable;
    /**
     * Seconds played, stored as a long, while ConstantStatusCode.getSCString takes an int, so
     * passing it needs a narrowing cast.
     */
    public long timePlayed;
    public int timeInjuryAdd;
    public long updateTimestamp;

    public int leagueId;
    public int seasonId;
    public int groupId;
    public int level;
    public String leagueName;
    public String tcLeagueName;
    public String enLeagueName;
    /**
     * Source for isNumberOrChar and getFirstChar; a null or empty value makes them return false
     * and 0.
     */
    public String allLeagueName;
    public String leagueLogo;
    public String leagueLevelColor;
    /**
     * Derived by initLegelColor from fontColor or leagueLevelColor; null until that method runs,
     * unless the field is set directly.
     */
    public String leagueColor;
    public String fontColor;
    public String gradeInfo;
    public String jcRound;

    public String hostTeamName;
    public String guestTeamName;
    public String tcHostTeamName;
    public String tcGuestTeamName;
    public String enHostTeamName;
    public String enGuestTeamName;
    public String hostTeamFullName;
    public String guestTeamFullName;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String hostTeamRank;
    public String guestTeamRank;

    public int hostTeamScore;
    public int guestTeamScore;
    public int homeTeamNormalScore;
    public int awayTeamNormalScore;
    public int hostHalfScore;
    public int guestHalfScore;
    public int hostCorner;
    public int guestCorner;
    public String hostGameScore;
    public String guestGameScore;
    public int hostCurrentDisk;
    public int guestCurrentDisk;
    public String gameScore;
    public int side;
    public List<String> hostStatus;
    public List<String> awayStatus;
    public MatchScheduleTodayPeriodBean period;
    public MatchScheduleTodayStatsResponseItemBean penalty;

    public String anchorId;
    public String anchorImg;
    public String animUrl;
    public int hasAnchor;
    public int hasLive;
    public int hasVid;
    public int hasNews;
    public int hasTips;
    public int hasHot;
    public int hotValue;

    public MatchOdsBean ods;
    /** 列表里要显示的指数 */
    public MatchOdsBean adO;
    public String searchOds;

    /** 1 为已关注 */
    public int focus;
    /** 1 为已从列表移除（界面标记） */
    public int sign;
    /** 比分推送刚更新过 */
    public boolean isScorePush;
    public MatchEventBean matchEventBean;
    /** 增量更新的原始数据，合并时原样保留 */
    public Object incrementBean;

    public int getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Updates status alone. The status predicates below follow it at once, but statusCode must be
     * set separately with setStatusCode.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public void setTimeInjuryAdd(int timeInjuryAdd) {
        this.timeInjuryAdd = timeInjuryAdd;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public String getAllLeagueName() {
        return allLeagueName;
    }

    public void setAllLeagueName(String allLeagueName) {
        this.allLeagueName = allLeagueName;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    /** 联赛名颜色：有字体色用字体色，否则用联赛等级色 */
    public void initLegelColor() {
        // TextUtils.isEmpty treats null and "" alike: fontColor "" with leagueLevelColor "#333333"
        // gives "#333333", and when both are empty the result is leagueLevelColor, which may be
        // null.
        leagueColor = !TextUtils.isEmpty(fontColor) ? fontColor : leagueLevelColor;
    }

    public String getJcRound() {
        return jcRound;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public List<String> getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(List<String> hostStatus) {
        this.hostStatus = hostStatus;
    }

    public List<String> getAwayStatus() {
        return awayStatus;
    }

    public void setAwayStatus(List<String> awayStatus) {
        this.awayStatus = awayStatus;
    }

    public MatchScheduleTodayPeriodBean getPeriod() {
        return period;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public int getHasTips() {
        return hasTips;
    }

    public int getHasHot() {
        return hasHot;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public MatchOdsBean getOds() {
        return ods;
    }

    public String getSearchOds() {
        return searchOds;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    /**
     * These predicates read status, not statusCode, so status 2 with code 100 still counts as
     * playing here, while ConstantStatusCode.isGoing(100) is false.
     */
    public boolean isWaiting() {
        return status == 1;
    }

    public boolean isPlaying() {
        return status == 2;
    }

    public boolean isFinished() {
        return status == 3;
    }

    /** 延期、腰斩、取消等 */
    public boolean isAbnormal() {
        // Any status above 3 counts, so 4, 5 and larger values are treated alike.
        return status > 3;
    }

    /** 有视频直播 */
    public boolean isHasVideoLive() {
        // Any positive value counts as live; 0 and negative values do not.
        return hasLive > 0;
    }

    /** 有动画直播 */
    public boolean isHasAnimLive() {
        // Null and "" both mean there is no animation.
        return !TextUtils.isEmpty(animUrl);
    }

    /** 联赛名以数字或英文字母开头（排序时排在前面） */
    public boolean isNumberOrChar() {
        if (TextUtils.isEmpty(allLeagueName)) {
            return false;
        }
        char c = allLeagueName.charAt(0);
        // Only ASCII digits and letters pass: "5 League" and "abc" give true, while a full-width
        // "Ａ" or a Chinese first character gives false.
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /** 联赛名首字符（英文字母转大写） */
    public int getFirstChar() {
        // Returns 0 for a missing name, which is below any real character code. "abc" gives 'A',
        // which is 65, and a Chinese first character keeps its own code.
        return TextUtils.isEmpty(allLeagueName) ? 0 : Character.toUpperCase(allLeagueName.charAt(0));
    }
}
