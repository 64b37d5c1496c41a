/*
 * One schedule bucket: the match list, a count and the bucket's match ids.
 */
package com.mitebex.mobile1.baselib.data.response;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import java.util.List;

/** 赛程的一个分组：比赛列表、总数与比赛 id */
public class MathScheduleTodayResponseItem {
    public List<MatchScheduleListItemBean> matches;
    /**
     * A separate field, not derived from matches.size(), so the two can differ.
     */
    private int count;
    private List<Integer> matchIds;

    public List<MatchScheduleListItemBean> getMatches() {
        return matches;
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes only the stored count and leaves matches untouched, so keeping the two consistent is
     * up to the caller.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public List<Integer> getMatchIds() {
        return matchIds;
    }
}
