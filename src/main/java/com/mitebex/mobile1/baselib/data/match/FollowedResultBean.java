/*
 * Public-field result of following a match: id, sport type, start time, status and latest event,
 * with no behavior.
 */
package com.mitebex.mobile1.baselib.data.match;

/** 关注比赛成功后的结果：比赛、球类、开赛时间、状态与事件 */
public class FollowedResultBean {
    public int matchId;
    public int sportType;
    public long machtTime;
    public int matchStatus;
    public MatchEventBean matchEventBean;
}
