/*
 * Holds the match lists grouped by status as parsed; a group missing from the response stays null
 * rather than empty, so callers must check each list.
 */
package com.mitebex.mobile1.match.model;

import com.mitebex.mobile1.baselib.data.MatchItem;

import java.util.List;

/**
 * 电竞比赛列表按状态分组：进行中、未开始、已结束
 */
public class MatchRes {

    private List<MatchItem> going;
    private List<MatchItem> uncoming;
    private List<MatchItem> finish;

    public List<MatchItem> getGoing() {
        return going;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }

    public List<MatchItem> getFinish() {
        return finish;
    }
}
