/*
 * Describes one team match and, through a lazily built list, the group of matches merged under it
 * for one date and tournament header. getMatchMainInfo copies the match fields into a fresh
 * MatchMainInfo, getMatchMainInfoList seeds the group with that copy on first use, and addListItem
 * appends further matches to the same list. getHeadTitle builds the group header from matchTime
 * and tournamentName.
 */
package com.mitebex.mobile1.match.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队的一场比赛（近期战绩 / 赛程）。同一天同一赛事的比赛合并到第一场的 bean 里，
 * 列表显示时先显示一个小标题，再显示这一组的比赛。
 */
public class CompetetionRecentMatchBean {
    public String matchId;
    public String matchTime;
    public String tournamentName;
    public String hostName;
    public String hostLogo;
    public String awayName;
    public String awayLogo;
    public int hostScore;
    public int awayScore;
    public int hasFollow;

    /**
     * transient so serialization skips the group; it exists only after its first access.
     */
    private transient List<MatchMainInfo> matchMainInfoList;

    /** 本场比赛的对阵信息 */
    public MatchMainInfo getMatchMainInfo() {
        // Builds a new object on every call, so edits to it never reach this bean's fields.
        MatchMainInfo info = new MatchMainInfo();
        info.matchId = matchId;
        info.matchTime = matchTime;
        info.hostName = hostName;
        info.hostLogo = hostLogo;
        info.awayName = awayName;
        info.awayLogo = awayLogo;
        info.hostScore = hostScore;
        info.awayScore = awayScore;
        info.hasFollow = hasFollow;
        return info;
    }

    /** 本组的比赛：本场在前，合并进来的在后 */
    public List<MatchMainInfo> getMatchMainInfoList() {
        if (matchMainInfoList == null) {
            matchMainInfoList = new ArrayList<>();
            matchMainInfoList.add(getMatchMainInfo());
        }
        return matchMainInfoList;
    }

    public void addListItem(MatchMainInfo info) {
        // Goes through the getter so the list is created with this match first, before the added
        // one.
        getMatchMainInfoList().add(info);
    }

    /** 本组的小标题：日期与赛事 */
    public HeadTitle getHeadTitle() {
        HeadTitle title = new HeadTitle();
        title.matchTime = matchTime;
        title.tournamentName = tournamentName;
        return title;
    }

    public static class HeadTitle {
        public String matchTime;
        public String tournamentName;
    }

    public static class MatchMainInfo {
        public String matchId;
        public String matchTime;
        public String hostName;
        public String hostLogo;
        public String awayName;
        public String awayLogo;
        public int hostScore;
        public int awayScore;
        public int hasFollow;
    }
}
