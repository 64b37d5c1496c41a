/*
 * One date group: startTime labels the group and matchInfos holds the MatchInfo records under it;
 * both are read-only.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.entity;

import java.util.List;

/** 按开赛日期分组的比赛 */
public class MatchInfoGroup {
    private String startTime;
    private List<MatchInfo> matchInfos;

    public String getStartTime() {
        return startTime;
    }

    public List<MatchInfo> getMatchInfos() {
        return matchInfos;
    }
}
