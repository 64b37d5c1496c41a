/*
 * Data holder for one row of the e-sports match list. getItemType returns itemType so the list can
 * choose between a match row and a date header. Most fields are private and read-only, but the
 * display strings, per-side battle scores, achievement lists and follow flag have setters. The
 * public hot, isScorePush and teamChange fields are written directly. The class implements
 * MultiItemEntity from the adapter package, not the adapternew one that CompetetionDataBean uses.
 */
package com.mitebex.mobile1.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** 电竞比赛列表的一项；itemType 0 比赛，2 日期标题 */
public class MatchItem implements MultiItemEntity {
    private int itemType;
    private String matchId;
    private int matchType;
    /**
     * matchTime and matchTimeStr are kept separately; since only the string has a setter, the two
     * can differ after a caller changes it.
     */
    private long matchTime;
    private String matchTimeStr;
    private String leagueName;
    private String tournamentLogo;
    private int bo;
    /**
     * status and statusCode are two separate ints, and matchStatusStr holds a third, text form of
     * the status.
     */
    private int status;
    private int statusCode;
    private String matchStatusStr;
    private int timePlayed;
    private String hostName;
    private String hostLogo;
    /**
     * The overall scores are strings, while the battle scores below are ints with setters.
     */
    private String hostScore;
    private int hostBattleScore;
    private int hostGoldLead;
    /**
     * May be null until it is set; the getter returns the stored list itself.
     */
    private List<Integer> hostAchieveList;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    private int awayBattleScore;
    private int awayGoldLead;
    private List<Integer> awayAchieveList;
    private int hasFollow;
    private int hasAnchor;
    private int hasLive;
    private String headImgUrl;
    private int lmtMode;
    /** 热度 */
    public int hot;
    /** 比分推送来时置 true，界面据此闪动 */
    public boolean isScorePush;
    /** 推送里得分的一方：1 主队，2 客队 */
    public int teamChange;

    public int getItemType() {
        return itemType;
    }

    /**
     * Lets a caller turn an instance into a date-header row without another class.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public int getBo() {
        return bo;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMatchStatusStr() {
        return matchStatusStr;
    }

    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public int getHostBattleScore() {
        return hostBattleScore;
    }

    /**
     * Battle scores and achievement lists are the only per-side values with setters; names, logos
     * and score strings stay as received.
     */
    public void setHostBattleScore(int hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public int getHostGoldLead() {
        return hostGoldLead;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public int getAwayBattleScore() {
        return awayBattleScore;
    }

    public void setAwayBattleScore(int awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public int getAwayGoldLead() {
        return awayGoldLead;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    /**
     * The follow flag is an int, not a boolean.
     */
    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public int getHasLive() {
        return hasLive;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getLmtMode() {
        return lmtMode;
    }
}
