/*
 * Event payload whose four fields are set only by the constructor; there are no setters.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;

/** 比分列表中一场比赛变化的通知（key_notifyItemChanged）：新数据与是否状态变化 */
public class NotifyItemChangedEvent {
    private int matchId;
    private int sportType;
    private boolean status;
    private MatchScheduleListItemBean matchListItemBean;

    public int getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isStatus() {
        return status;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }

    /**
     * The id and sport type are passed separately from the bean, so they are not read back from
     * it, and a null bean is stored as is. The fields are not final, but with no setter they keep
     * the values given here.
     */
    public NotifyItemChangedEvent(int matchId, int sportType, boolean status, MatchScheduleListItemBean matchListItemBean) {
        this.matchId = matchId;
        this.sportType = sportType;
        this.status = status;
        this.matchListItemBean = matchListItemBean;
    }
}
