/*
 * Holds the match list for the current group and round, whose ids come back as strings; the list
 * stays null unless filled.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 赛程：当前分组与轮次下的比赛 */
public class ScheduleMatchResponse {
    private List<ScheduleMatch> matches;
    private String currGroupId;
    private String currRound;

    public List<ScheduleMatch> getMatches() {
        return matches;
    }

    public String getCurrGroupId() {
        return currGroupId;
    }

    public String getCurrRound() {
        return currRound;
    }
}
