/*
 * Groups today's schedule into five buckets of MathScheduleTodayResponseItem plus a top-level
 * matchIds list. hasData asks each bucket, through hasMatches, whether it holds at least one
 * match.
 */
package com.mitebex.mobile1.baselib.data.response;

import java.util.ArrayList;

/** 今日赛程：按进行中、未开始、已完场、未知与置顶分组 */
public class MatchScheduleTodayResponse {
    public ArrayList<Integer> matchIds;
    public MathScheduleTodayResponseItem top;
    public MathScheduleTodayResponseItem going;
    public MathScheduleTodayResponseItem uncoming;
    public MathScheduleTodayResponseItem finished;
    public MathScheduleTodayResponseItem unknown;
    /**
     * Written through setEmpty; hasData does not consult it and computes its answer from the
     * buckets instead.
     */
    private boolean empty;

    public MathScheduleTodayResponseItem getGoing() {
        return going;
    }

    public MathScheduleTodayResponseItem getUncoming() {
        return uncoming;
    }

    public MathScheduleTodayResponseItem getFinished() {
        return finished;
    }

    public MathScheduleTodayResponseItem getUnknown() {
        return unknown;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /** 任一分组有比赛即有数据 */
    public boolean hasData() {
        // top counts here even though it has no getter. For example, if only finished holds one
        // match, this returns true.
        return hasMatches(top) || hasMatches(going) || hasMatches(uncoming) || hasMatches(finished) || hasMatches(unknown);
    }

    private static boolean hasMatches(MathScheduleTodayResponseItem item) {
        // A null bucket, a null list and an empty list all count as no matches, so a partly
        // missing response returns false instead of throwing.
        return item != null && item.matches != null && !item.matches.isEmpty();
    }
}
