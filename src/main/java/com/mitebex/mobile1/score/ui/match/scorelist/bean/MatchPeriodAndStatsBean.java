/*
 * Holds one match's id together with its period data and a stats item kept in the field penalty.
 * It has a constructor that sets all three fields, an empty one that leaves them at their
 * defaults, and a toString that lists all three.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.bean;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

public class MatchPeriodAndStatsBean {
    public int matchId;
    public MatchScheduleTodayPeriodBean period;
    public MatchScheduleTodayStatsResponseItemBean penalty;

    public MatchPeriodAndStatsBean(int mId, MatchScheduleTodayPeriodBean p,
                                   MatchScheduleTodayStatsResponseItemBean s) {
        matchId = mId;
        period = p;
        penalty = s;
    }

    @Override
    public String toString() {
        return "MatchPeriodAndStatsBean{" +
                "matchId=" + matchId +
                ", period=" + period +
                ", penalty=" + penalty +
                '}';
    }

    public MatchPeriodAndStatsBean() {
    }
}
